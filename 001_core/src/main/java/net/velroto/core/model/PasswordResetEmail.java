/*
 * Email message subtype that adds a PartyIdentification to the fields inherited from EmailMessage;
 * its accessor pair stores and returns that reference unchanged, with no default.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordResetEmail extends EmailMessage {

	private static final long serialVersionUID = 1L;
	
	private PartyIdentification partyidentification;

	public PartyIdentification getPartyidentification() {
		return partyidentification;
	}

	public void setPartyidentification(PartyIdentification partyidentification) {
		this.partyidentification = partyidentification;
	}

}
