/*
 * Response envelope that adds one Brand, null when absent; Jackson skips properties this class
 * does not declare.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandResponse extends Response {

	private static final long serialVersionUID = 1L;

	private Brand brand;

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}
}
