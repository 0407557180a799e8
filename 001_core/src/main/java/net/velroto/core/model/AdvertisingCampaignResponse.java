/*
 * Wraps a single AdvertisingCampaign in a subclass of Response so it can be returned as one JSON
 * object; unknown properties are ignored when it is read back.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;


@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisingCampaignResponse extends Response {
	private static final long serialVersionUID = 1L;
	private AdvertisingCampaign advertisingcampaign;
	public AdvertisingCampaign getAdvertisingcampaign() {
		return advertisingcampaign;
	}
	public void setAdvertisingcampaign(AdvertisingCampaign advertisingcampaign) {
		this.advertisingcampaign = advertisingcampaign;
	}


	
}
