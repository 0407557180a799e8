package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One entry in a control transaction. It holds the base line item type, so product, charge or
 * payment lines all fit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class CustomerOrderControlTransactionLineItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive int, so an unset line number reads as 0.
	 */
	private int lineitemnumber;

	/**
	 * This is a free-form String, and no allowed values are checked here.
	 */
	private String changetype;

	/**
	 * This is declared as the base class. Subclass fields survive a JSON round trip only if the
	 * mapper writes type information.
	 */
	private CustomerOrderLineItem customerorderlineitem;

	/**
	 * @return the lineitemnumber
	 */
	public int getLineitemnumber() {
		return lineitemnumber;
	}

	/**
	 * @param lineitemnumber
	 *            the lineitemnumber to set
	 */
	public void setLineitemnumber(int lineitemnumber) {
		this.lineitemnumber = lineitemnumber;
	}

	/**
	 * @return the changetype
	 */
	public String getChangetype() {
		return changetype;
	}

	/**
	 * @param changetype
	 *            the changetype to set
	 */
	public void setChangetype(String changetype) {
		this.changetype = changetype;
	}

	/**
	 * @return the customerorderlineitem
	 */
	public CustomerOrderLineItem getCustomerorderlineitem() {
		return customerorderlineitem;
	}

	/**
	 * @param customerorderlineitem
	 *            the customerorderlineitem to set
	 */
	public void setCustomerorderlineitem(CustomerOrderLineItem customerorderlineitem) {
		this.customerorderlineitem = customerorderlineitem;
	}

}
