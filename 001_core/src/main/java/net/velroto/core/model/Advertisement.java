/*
 * Holds one advertisement as a Serializable bean that Jackson maps to and from JSON through its
 * getters and setters. It carries its own UUID, a type, a name, an EmailMessage payload and a
 * status, plus the UUIDs of the advertising set and campaign it points back to. The accessors
 * neither validate nor copy their arguments, so callers share the objects they pass in.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;


@JsonIgnoreProperties(ignoreUnknown = true)
public class Advertisement implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Jackson names this property after the accessor spelling, advertismentuuid, so renaming the
	 * getter or setter changes the JSON key that clients must send.
	 */
	private UUID advertismentuuid;
	private String advertisementtype;
	private String advertisementname;
	private EmailMessage email;


	private UUID advertisingsettuuid;
	private UUID advertisingcampaignuuid;
	private String status;
	
	
	public UUID getAdvertismentuuid() {
		return advertismentuuid;
	}

	public void setAdvertismentuuid(UUID advertismentuuid) {
		this.advertismentuuid = advertismentuuid;
	}

	public String getAdvertisementtype() {
		return advertisementtype;
	}

	public void setAdvertisementtype(String advertisementtype) {
		this.advertisementtype = advertisementtype;
	}

	public String getAdvertisementname() {
		return advertisementname;
	}

	public void setAdvertisementname(String advertisementname) {
		this.advertisementname = advertisementname;
	}


	public EmailMessage getEmail() {
		return email;
	}

	public void setEmail(EmailMessage email) {
		this.email = email;
	}



	public UUID getAdvertisingsettuuid() {
		return advertisingsettuuid;
	}

	public void setAdvertisingsettuuid(UUID advertisingsettuuid) {
		this.advertisingsettuuid = advertisingsettuuid;
	}

	public UUID getAdvertisingcampaignuuid() {
		return advertisingcampaignuuid;
	}

	public void setAdvertisingcampaignuuid(UUID advertisingcampaignuuid) {
		this.advertisingcampaignuuid = advertisingcampaignuuid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	



}
