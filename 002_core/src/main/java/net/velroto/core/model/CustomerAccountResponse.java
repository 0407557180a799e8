package net.velroto.core.model;

/**
 * Response wrapper for one customer account, which stays null until set.
 */
public class CustomerAccountResponse extends Response {

	private static final long serialVersionUID = 1L;
	private CustomerAccount customeraccount;
	
	public CustomerAccount getCustomeraccount() {
		return customeraccount;
	}

	public void setCustomeraccount(CustomerAccount customeraccount) {
		this.customeraccount = customeraccount;
	}
	
}
