/*
 * Represents an advertising campaign as a Serializable bean that Jackson reads and writes: its
 * UUID, name, effective and expiry Dates, status, and the AdvertisingSet objects it contains.
 * Unknown JSON properties are ignored rather than rejected.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;


@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisingCampaign implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID advertisingcampaignuuid;
	
	private String advertisingcampaignname;
	private Date effectivetimestamp;
	private Date expirytimestamp;
	private List<AdvertisingSet>advertisingsets;
	private String status;



	public UUID getAdvertisingcampaignuuid() {
		return advertisingcampaignuuid;
	}

	public void setAdvertisingcampaignuuid(UUID advertisingcampaignuuid) {
		this.advertisingcampaignuuid = advertisingcampaignuuid;
	}

	public String getAdvertisingcampaignname() {
		return advertisingcampaignname;
	}

	public void setAdvertisingcampaignname(String advertisingcampaignname) {
		this.advertisingcampaignname = advertisingcampaignname;
	}

	public Date getEffectivetimestamp() {
		return effectivetimestamp;
	}

	public void setEffectivetimestamp(Date effectivetimestamp) {
		this.effectivetimestamp = effectivetimestamp;
	}

	public Date getExpirytimestamp() {
		return expirytimestamp;
	}

	public void setExpirytimestamp(Date expirytimestamp) {
		this.expirytimestamp = expirytimestamp;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * When no list has been set, each call returns a new empty ArrayList instead of null, so
	 * callers can loop without a null check. Items added to that list are not kept, so a list must
	 * be stored with setAdvertisingsets.
	 */
	public List<AdvertisingSet> getAdvertisingsets() {
		if (advertisingsets!=null)
		  return advertisingsets;
		else return new ArrayList<AdvertisingSet>();
	}

	public void setAdvertisingsets(List<AdvertisingSet> advertisingsets) {
		this.advertisingsets = advertisingsets;
	}
	



}
