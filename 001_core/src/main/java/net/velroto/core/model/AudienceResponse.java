/*
 * Response envelope carrying one Audience, which is null when the answer holds none; unknown JSON
 * properties are skipped.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AudienceResponse extends Response {

	private static final long serialVersionUID = 1L;

	private Audience audience;

	public Audience getAudience() {
		return audience;
	}

	public void setAudience(Audience audience) {
		this.audience = audience;
	}
}
