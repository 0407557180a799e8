/*
 * Links a client UUID and an integer id to a Party, as a Serializable bean that Jackson maps
 * through its accessors.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Client implements Serializable {
	private static final long serialVersionUID = 1L;
	
	


	private UUID clientuuid;
	private Integer clientid;
	private Party party;
	

	public UUID getClientuuid() {
		return clientuuid;
	}

	public void setClientuuid(UUID clientuuid) {
		this.clientuuid = clientuuid;
	}

	/**
	 * An unset party yields a new Party on each call that is never stored, so edits to it are lost
	 * and this getter never returns null.
	 */
	public Party getParty() {
		if (party!=null)
		  return party;
		Party prty = new Party();
		return prty;
	}

	public void setParty(Party party) {
		this.party = party;
	}

	public Integer getClientid() {
		return clientid;
	}

	public void setClientid(Integer clientid) {
		this.clientid = clientid;
	}

	
	

	
}
