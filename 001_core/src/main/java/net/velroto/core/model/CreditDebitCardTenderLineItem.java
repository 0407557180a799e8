/*
 * Extends a tender line item with the card used and a success flag, both of which stay null until
 * set.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditDebitCardTenderLineItem extends TenderLineItem{
	
	private static final long serialVersionUID = 1L;
	private CreditDebitCard creditdebitcard;
	/**
	 * Boxed Boolean, so null is possible besides true and false.
	 */
	private Boolean SuccessFlag;
	
		public Boolean getSuccessFlag() {
			return SuccessFlag;
		}

		public void setSuccessFlag(Boolean successFlag) {
			SuccessFlag = successFlag;
		}

	/**
	 * @return the creditdebitcard
	 */
	public CreditDebitCard getCreditdebitcard() {
		return creditdebitcard;
	}

	/**
	 * @param creditdebitcard the creditdebitcard to set
	 */
	public void setCreditdebitcard(CreditDebitCard creditdebitcard) {
		this.creditdebitcard = creditdebitcard;
	}
}
