package net.velroto.core.model;

import java.io.Serializable;

/**
 * Groups operator, website, reset email and new password. Setters store values as given, and any
 * field may be null.
 */
public class PasswordResetRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Operator operator;
	
	private Website website;
	
	/**
	 * Typed as the base EmailMessage rather than PasswordResetEmail, so any message subclass can
	 * be stored.
	 */
	private EmailMessage passwordresetemail;

	private String newpassword;
	
	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	public EmailMessage getPasswordresetemail() {
		return passwordresetemail;
	}

	public void setPasswordresetemail(EmailMessage passwordresetemail) {
		this.passwordresetemail = passwordresetemail;
	}

	public Website getWebsite() {
		return website;
	}

	public void setWebsite(Website website) {
		this.website = website;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
	
}
