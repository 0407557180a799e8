package net.velroto.core.model;

import java.io.Serializable;

/**
 * One entry in a control transaction. It holds the base line item type, so product, charge or
 * payment lines all fit.
 */
public class CustomerOrderControlTransactionLineItem implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Reads 0 until set.
	 */
	private int lineitemnumber;  
	/**
	 * Free text. No set of allowed change types is checked here.
	 */
	private String changetype;
	private CustomerOrderLineItem customerorderlineitem;
	
	public int getLineitemnumber() {
		return lineitemnumber;
	}
	public void setLineitemnumber(int lineitemnumber) {
		this.lineitemnumber = lineitemnumber;
	}
	public String getChangetype() {
		return changetype;
	}
	public void setChangetype(String changetype) {
		this.changetype = changetype;
	}
	public CustomerOrderLineItem getCustomerorderlineitem() {
		return customerorderlineitem;
	}
	public void setCustomerorderlineitem(CustomerOrderLineItem customerorderlineitem) {
		this.customerorderlineitem = customerorderlineitem;
	}
	
	
}
