/*
 * Holds a payment card's details as a serializable bean that Jackson maps to and from JSON,
 * skipping unknown properties. It keeps the card's UUID, the payment processor's reference, the
 * card type, the CVC check result, the expiry month and year and the last four digits, each read
 * and written through plain accessors.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditDebitCard implements Serializable {
	private static final long serialVersionUID = 1L;
	private UUID creditcarduuid;
	private String paymentprocessorid;
	private String creditcardtype;
	/**
	 * Boxed Boolean, so it can be null as well as true or false; callers must handle null before
	 * unboxing it.
	 */
	private Boolean cvcCheckFlag;
	/**
	 * Primitive ints, so an unset expiry month or year reads as 0 rather than null, and the
	 * setters accept any int without a range check.
	 */
	private int expirymonth;
	private int expiryyear;
	/**
	 * Kept as a String, so leading zeros, as in 0042, survive where an int would drop them.
	 */
	private String cardlast4digits;
	
	/**
	 * @return the creditcarduuid
	 */
	public UUID getCreditcarduuid() {
		return creditcarduuid;
	}
	/**
	 * @param creditcarduuid the creditcarduuid to set
	 */
	public void setCreditcarduuid(UUID creditcarduuid) {
		this.creditcarduuid = creditcarduuid;
	}
	/**
	 * @return the paymentprocessorid
	 */
	public String getPaymentprocessorid() {
		return paymentprocessorid;
	}
	/**
	 * @param paymentprocessorid the paymentprocessorid to set
	 */
	public void setPaymentprocessorid(String paymentprocessorid) {
		this.paymentprocessorid = paymentprocessorid;
	}
	/**
	 * @return the creditcardtype
	 */
	public String getCreditcardtype() {
		return creditcardtype;
	}
	/**
	 * @param creditcardtype the creditcardtype to set
	 */

	public void setCreditcardtype(String creditcardtype) {
		this.creditcardtype = creditcardtype;
	}

	public Boolean getCvcCheckFlag() {
		return cvcCheckFlag;
	}
	public void setCvcCheckFlag(Boolean cvcCheckFlag) {
		this.cvcCheckFlag = cvcCheckFlag;
	}
	public int getExpirymonth() {
		return expirymonth;
	}
	public void setExpirymonth(int expirymonth) {
		this.expirymonth = expirymonth;
	}
	public int getExpiryyear() {
		return expiryyear;
	}
	public void setExpiryyear(int expiryyear) {
		this.expiryyear = expiryyear;
	}
	/**
	 * @return the cardlast4digits
	 */
	public String getCardlast4digits() {
		return cardlast4digits;
	}
	/**
	 * @param cardlast4digits the cardlast4digits to set
	 */
	public void setCardlast4digits(String cardlast4digits) {
		this.cardlast4digits = cardlast4digits;
	}

}
