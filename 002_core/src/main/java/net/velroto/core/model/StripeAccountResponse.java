package net.velroto.core.model;

/**
 * Response wrapper holding one Stripe account, null until set.
 */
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
