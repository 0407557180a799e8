/*
 * Response envelope that adds one Session, left null when the answer holds none; unknown JSON
 * properties are skipped.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionResponse extends Response {

	private static final long serialVersionUID = 1L;

	private Session session;

	public Session getSession() {
		return session;
	}

	public void setSession(Session session) {
		this.session = session;
	}
}
