package net.velroto.core.model;

import com.stripe.model.Account;

public class StripePayment extends Tender {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Holds the Stripe library's Account model object as given.
	 */
	private Account stipeaccount;

	public Account getStipeaccount() {
		return stipeaccount;
	}

	public void setStipeaccount(Account stipeaccount) {
		this.stipeaccount = stipeaccount;
	}
	
	
	
}
