/*
 * Carries a competition signup: the competition's UUID, which bean validation requires to be
 * non-null, and the signing-up party, mapped to and from JSON with unknown properties ignored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitionSignup implements Serializable{

	private static final long serialVersionUID = 1L;

	@NotNull
	private UUID competitionuuid;
	private Party party;
	private EmaiTemplateWebContent emailtemplate;
		/**
	 * @return party
	 */
	public Party getParty() {
		// When no party is set, a new empty Party is returned but not stored, so changes to it are
		// lost unless it is passed to setParty.
		if (party!=null){
			return party;}
		else{
			Party prty = new Party(); return prty;}
		
	}

	/**
	 * @param party the party to set
	 */
	public void setParty(Party party) {
		this.party = party;
	}

	/**
	 * @return the competitionuuid
	 */
	public UUID getCompetitionuuid() {
		return competitionuuid;
	}

	/**
	 * @param competitionuuid the competitionuuid to set
	 */
	public void setCompetitionuuid(UUID competitionuuid) {
		this.competitionuuid = competitionuuid;
	}

}
