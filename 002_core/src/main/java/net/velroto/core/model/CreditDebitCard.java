package net.velroto.core.model;

import java.io.Serializable;
import java.util.UUID;

/**
 * Card details kept with a tender. It holds only the last four digits and has no field for a full
 * card number.
 */
public class CreditDebitCard implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private UUID creditcarduuid;
	private String paymentprocessorid;
	private String creditcardtype;
	/**
	 * Boxed, so null means the check result is not known, which is distinct from false.
	 */
	private Boolean cvcCheckFlag;
	/**
	 * Month and year are plain ints with no range check. They read 0 until set.
	 */
	private int expirymonth;
	private int expiryyear;
	private String cardlast4digits;
	
	public UUID getCreditcarduuid() {
		return creditcarduuid;
	}
	public void setCreditcarduuid(UUID creditcarduuid) {
		this.creditcarduuid = creditcarduuid;
	}
	public String getPaymentprocessorid() {
		return paymentprocessorid;
	}
	public void setPaymentprocessorid(String paymentprocessorid) {
		this.paymentprocessorid = paymentprocessorid;
	}
	public String getCreditcardtype() {
		return creditcardtype;
	}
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
	public String getCardlast4digits() {
		return cardlast4digits;
	}
	public void setCardlast4digits(String cardlast4digits) {
		this.cardlast4digits = cardlast4digits;
	}
		

}
