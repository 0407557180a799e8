/*
 * Extends Response with a single RetailTransaction, which the getter returns as null when unset;
 * Jackson ignores unknown keys when reading it.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailTransactionResponse extends Response
{
	private static final long	serialVersionUID	= 1L;
	
	private RetailTransaction	retailtransaction;

	public RetailTransaction getRetailtransaction() { return retailtransaction; }
	public void setRetailtransaction(RetailTransaction retailtransaction) { this.retailtransaction = retailtransaction; }
}
