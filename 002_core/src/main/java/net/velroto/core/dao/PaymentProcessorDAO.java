/*
 * Declares one operation: saving a Stripe account under a session token.
 */
package net.velroto.core.dao;

import net.velroto.core.model.StripeAccount;
import net.velroto.core.model.Token;

public abstract interface PaymentProcessorDAO {
	public abstract StripeAccount postStripeAccount(Token token, StripeAccount stripeaccount);
}
