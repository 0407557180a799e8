/*
 * Describes an advertising set, the level between an AdvertisingCampaign, which lists these sets,
 * and the Advertisement objects this set lists. It records its own UUID, a type, a name, the
 * campaign UUID, a WebPage, a Schedule, an Audience, a TargetLocation, the advertisements and a
 * status. It is a plain Serializable bean that Jackson fills and writes through its accessors,
 * skipping unknown JSON fields.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;


@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisingSet implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID advertisingsetuuid;
	private String advertisementtype;
	private String advertisingsetname;
	/**
	 * Holds the campaign UUID as a plain value, not a reference to an AdvertisingCampaign object.
	 */
	private UUID advertisingcampaignuuid;
	private WebPage webpage;
	private Schedule schedule;
	private Audience audience;
	private TargetLocation targetlocation;
	
	private List<Advertisement> advertisements;
	private String status;
	
	

	public UUID getAdvertisingsetuuid() {
		return advertisingsetuuid;
	}

	public void setAdvertisingsetuuid(UUID advertisingsetuuid) {
		this.advertisingsetuuid = advertisingsetuuid;
	}

	public String getAdvertisementtype() {
		return advertisementtype;
	}

	public void setAdvertisementtype(String advertisementtype) {
		this.advertisementtype = advertisementtype;
	}

	public String getAdvertisingsetname() {
		return advertisingsetname;
	}

	public void setAdvertisingsetname(String advertisingsetname) {
		this.advertisingsetname = advertisingsetname;
	}

	public UUID getAdvertisingcampaignuuid() {
		return advertisingcampaignuuid;
	}

	public void setAdvertisingcampaignuuid(UUID advertisingcampaignuuid) {
		this.advertisingcampaignuuid = advertisingcampaignuuid;
	}

	public WebPage getWebpage() {
		return webpage;
	}

	public void setWebpage(WebPage webpage) {
		this.webpage = webpage;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	/**
	 * A null list reads back as a new empty ArrayList, so loops need no null check. Anything added
	 * to that temporary list is dropped, so new advertisements must be stored through
	 * setAdvertisements.
	 */
	public List<Advertisement> getAdvertisements() {
		if (advertisements!=null)
		  return advertisements;
		else
			return new ArrayList<Advertisement>();
	}

	public void setAdvertisements(List<Advertisement> advertisements) {
		this.advertisements = advertisements;
	}



	public Audience getAudience() {
		return audience;
	}

	public void setAudience(Audience audience) {
		this.audience = audience;
	}

	public TargetLocation getTargetlocation() {
		return targetlocation;
	}

	public void setTargetlocation(TargetLocation targetlocation) {
		this.targetlocation = targetlocation;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
