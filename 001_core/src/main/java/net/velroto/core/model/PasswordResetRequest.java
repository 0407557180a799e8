/*
 * Password reset request that groups the operator, the website it applies to, an email message and
 * a new password string. All four fields are plain references with no defaults, so the getter for
 * any unset field returns null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordResetRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Operator operator;
	private Website website;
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
