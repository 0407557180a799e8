/*
 * Status envelope from Response extended with one Advertisement; Jackson ignores unknown
 * properties, and the advertisement stays null when the JSON has none.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisementResponse extends Response {

	private static final long serialVersionUID = 1L;

	private Advertisement advertisement;

	public Advertisement getAdvertisement() {
		return advertisement;
	}

	public void setAdvertisement(Advertisement advertisement) {
		this.advertisement = advertisement;
	}
}
