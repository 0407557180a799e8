package net.velroto.core.model;

/**
 * Response wrapper holding one retail transaction, null until set.
 */
public class RetailTransactionResponse extends Response {

	private static final long serialVersionUID = 1L;

	private RetailTransaction retailtransaction;
	

	public RetailTransaction getRetailtransaction() {
		return retailtransaction;
	}

	public void setRetailtransaction(RetailTransaction retailtransaction) {
		this.retailtransaction = retailtransaction;
	}
		
	
}
