/*
 * Wraps one EventCustomerAccount as the payload of a Response, adding a single customeraccount
 * property beside what the Response base class carries.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * API responses wrapper for EventCustomerAccount
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCustomerAccountResponse extends Response {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until setCustomeraccount is called, and the getter returns it as stored.
	 */
	private EventCustomerAccount customeraccount;
	
	//Standard Getters and Setters
	
	public EventCustomerAccount getCustomeraccount() {
		return customeraccount;
	}

	public void setCustomeraccount(EventCustomerAccount customeraccount) {
		this.customeraccount = customeraccount;
	}
}
