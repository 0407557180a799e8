package net.velroto.core.model;

import java.io.Serializable;

/**
 * Carries the operator, the reset code as a PartyIdentification, and the new password. Every field
 * is nullable and nothing is checked here.
 */
public class PasswordResetCode implements Serializable {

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
