package net.velroto.core.model;

import java.io.Serializable;
import java.util.UUID;

/**
 * Pairs a party id with Facebook data kept as one raw string. Nothing here parses or checks that
 * string.
 */
public class CustomerFacebookData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private UUID partyuuid;
	private String facebookdata;
	
	public UUID getPartyuuid() {
		return partyuuid;
	}
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}
	public String getFacebookdata() {
		return facebookdata;
	}
	public void setFacebookdata(String facebookdata) {
		this.facebookdata = facebookdata;
	}

}
