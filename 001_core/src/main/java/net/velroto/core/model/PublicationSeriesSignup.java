/*
 * Pairs a publication series with a party for a signup; getParty never returns null, building a
 * new, unstored Party when none is set, so edits to that object are lost.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublicationSeriesSignup implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private PublicationSeries	publicationseries;
	
	private Party				party;

	public PublicationSeries getPublicationseries() { return publicationseries; }
	public void setPublicationseries(PublicationSeries publicationseries) { this.publicationseries = publicationseries; }

	public Party getParty()
	{
		if(party != null)
			return party;
		else
			return new Party();
	}
	
	public void setParty(Party party) { this.party = party; }
}
