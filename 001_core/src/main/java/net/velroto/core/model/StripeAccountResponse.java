/*
 * Adds one StripeAccount payload to the inherited Response fields; the getter returns it as
 * stored, or null when unset, and Jackson skips unknown JSON properties.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StripeAccountResponse extends Response {

	private static final long serialVersionUID = 1L;

	private StripeAccount stripeaccount;

	public StripeAccount getStripeaccount() {
		return stripeaccount;
	}

	public void setStripeaccount(StripeAccount stripeaccount) {
		this.stripeaccount = stripeaccount;
	}
}
