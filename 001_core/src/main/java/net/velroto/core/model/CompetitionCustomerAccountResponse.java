/*
 * Carries one CompetitionCustomerAccount in a Response subclass for JSON replies. Its JSON key is
 * customeraccount, taken from the accessor names, and unknown properties are ignored on input.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitionCustomerAccountResponse extends Response {

	private static final long serialVersionUID = 1L;

	private CompetitionCustomerAccount customeraccount;

	public CompetitionCustomerAccount getCustomeraccount() {
		return customeraccount;
	}

	public void setCustomeraccount(CompetitionCustomerAccount customeraccount) {
		this.customeraccount = customeraccount;
	}
}
