/*
 * Password reset submission carrying the operator, the reset code as a PartyIdentification and the
 * requested new password. Unlike Party, its getters return the fields as stored, with no empty
 * defaults, so any of them may be null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordResetCode implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Operator operator;
	private PartyIdentification passwordresetcode;
	private String newpassword;
	
	public Operator getOperator() {		
		return operator;
	}
	public void setOperator(Operator operator) {
		this.operator = operator;
	}
	public PartyIdentification getPasswordresetcode() {
		return passwordresetcode;
	}
	public void setPasswordresetcode(PartyIdentification passwordresetcode) {
		this.passwordresetcode = passwordresetcode;
	}
	public String getNewpassword() {
		return newpassword;
	}
	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

}
