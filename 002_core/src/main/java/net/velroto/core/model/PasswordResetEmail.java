package net.velroto.core.model;

/**
 * Adds only the party identification. All message content comes from EmailMessage.
 */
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
