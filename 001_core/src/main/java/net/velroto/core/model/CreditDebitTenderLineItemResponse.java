/*
 * Wraps one card tender line item in a Response, so it travels as a single serializable payload;
 * unknown JSON properties are ignored on reading.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditDebitTenderLineItemResponse extends Response {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, because the getter has no default.
	 */
	private CreditDebitCardTenderLineItem creditdebittenderlineitem;

	/**
	 * 
	 * @return Core Model CreditDebitCardTenderLineItem
	 */
	public CreditDebitCardTenderLineItem getCreditdebittenderlineitem() {
		return creditdebittenderlineitem;
	}

	/**
	 * @param creditdebittenderlineitem
	 */
	public void setCreditdebittenderlineitem(CreditDebitCardTenderLineItem creditdebittenderlineitem) {
		this.creditdebittenderlineitem = creditdebittenderlineitem;
	}

}
