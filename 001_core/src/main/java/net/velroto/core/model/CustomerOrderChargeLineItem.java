package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * This adds a charged item and an amount to the base line item fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerOrderChargeLineItem extends CustomerOrderLineItem {

	private static final long serialVersionUID = 1L;

	private Item chargeitem;
	/**
	 * BigDecimal equals also compares scale, so 5.0 and 5.00 are unequal. Compare amounts with
	 * compareTo.
	 */
	private BigDecimal chargeamount;

	/**
	 * @return the chargeitem
	 */
	public Item getChargeitem() {
		return chargeitem;
	}

	/**
	 * @param chargeitem
	 *            the chargeitem to set
	 */
	public void setChargeitem(Item chargeitem) {
		this.chargeitem = chargeitem;
	}

	/**
	 * @return the chargeamount
	 */
	public BigDecimal getChargeamount() {
		return chargeamount;
	}

	/**
	 * @param chargeamount
	 *            the chargeamount to set
	 */
	public void setChargeamount(BigDecimal chargeamount) {
		this.chargeamount = chargeamount;
	}

}
