package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerFacebookData implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID partyuuid;

	/**
	 * This is held as one opaque String that this class never parses or checks. It is tied to a
	 * party only through partyuuid.
	 */
	private String facebookdata;

	/**
	 * @return the partyuuid
	 */
	public UUID getPartyuuid() {
		return partyuuid;
	}

	/**
	 * @param partyuuid
	 *            the partyuuid to set
	 */
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}

	/**
	 * @return the facebookdata
	 */
	public String getFacebookdata() {
		return facebookdata;
	}

	/**
	 * @param facebookdata
	 *            the facebookdata to set
	 */
	public void setFacebookdata(String facebookdata) {
		this.facebookdata = facebookdata;
	}

}
