/*
 * Response envelope that adds one Party, null when the answer has none; unknown JSON properties
 * are ignored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartyResponse extends Response {

	private static final long serialVersionUID = 1L;

	private Party party;

	public Party getParty() {
		return party;
	}

	public void setParty(Party party) {
		this.party = party;
	}
}
