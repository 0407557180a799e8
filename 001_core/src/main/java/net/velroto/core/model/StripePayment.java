/*
 * Tender subtype that adds a Stripe library Account object, held apart from the inherited
 * stripeaccount field; nothing here keeps the two in step.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.stripe.model.Account;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StripePayment extends Tender {

	private static final long serialVersionUID = 1L;

	private Account stipeaccount;

	public Account getStipeaccount() {
		return stipeaccount;
	}

	public void setStipeaccount(Account stipeaccount) {
		this.stipeaccount = stipeaccount;
	}
	
}
