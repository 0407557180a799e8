/*
 * Wraps a single CustomerAccount in a Response, so it is returned as one serializable payload;
 * unknown JSON properties are ignored when it is read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerAccountResponse extends Response {
	private static final long serialVersionUID = 1L;
	private CustomerAccount customeraccount;

	/**
	 * 
	 * @return Core Model CustomerAccount
	 */
	public CustomerAccount getCustomeraccount() {
		return customeraccount;
	}

	/**
	 * @param customeraccount
	 */
	public void setCustomeraccount(CustomerAccount customeraccount) {
		this.customeraccount = customeraccount;
	}

}
