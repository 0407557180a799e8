package net.velroto.core.model;

/**
 * Response wrapper carrying a single card tender line item. The item is null until set.
 */
public class CreditDebitTenderLineItemResponse extends Response {

	private static final long serialVersionUID = 1L;
	private CreditDebitCardTenderLineItem creditdebittenderlineitem;
	
	public CreditDebitCardTenderLineItem getCreditdebittenderlineitem() {
		return creditdebittenderlineitem;
	}

	public void setCreditdebittenderlineitem(
			CreditDebitCardTenderLineItem creditdebittenderlineitem) {
		this.creditdebittenderlineitem = creditdebittenderlineitem;
	}

	
}
