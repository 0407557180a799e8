package net.velroto.core.model;

import java.io.Serializable;

public class PublicationSeriesSignup implements Serializable {

	private static final long serialVersionUID = 1L;

	private PublicationSeries publicationseries;
	
	private Party party;

	public PublicationSeries getPublicationseries() {
		return publicationseries;
	}

	public void setPublicationseries(PublicationSeries publicationseries) {
		this.publicationseries = publicationseries;
	}

	/**
	 * Never returns null. An unset party yields a new empty Party on each call, and that object is
	 * not kept.
	 */
	public Party getParty() {
		if (party != null)
			return party;
		
		return new Party();
	}

	public void setParty(Party party) {
		this.party = party;
	}

}
