/*
 * Adds one SocialMediaProfile payload to the inherited Response fields; the getter returns it as
 * stored, or null when unset.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialMediaProfileResponse extends Response {

	private static final long serialVersionUID = 1L;

	private SocialMediaProfile socialmediaprofile;

	public SocialMediaProfile getSocialmediaprofile() {
		return socialmediaprofile;
	}
	public void setSocialmediaprofile(SocialMediaProfile socialmediaprofile) {
		this.socialmediaprofile = socialmediaprofile;
	}

}
