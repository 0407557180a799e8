package net.velroto.core.model;

/**
 * Response wrapper holding one social media profile, null until set.
 */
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
