/*
 * Carries one AdvertisingSet inside a Response subclass for JSON replies; Jackson skips unknown
 * properties when reading it.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;


@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisingSetResponse extends Response {
	private static final long serialVersionUID = 1L;
	private AdvertisingSet advertisingset;
	
	public AdvertisingSet getAdvertisingset() {
		return advertisingset;
	}

	public void setAdvertisingset(AdvertisingSet advertisingset) {
		this.advertisingset = advertisingset;
	}
}
