/*
 * Defines a transaction that pairs one customer order with the line items recording changes to it.
 * The order getter can return null. The line-item getter falls back to a new empty list, so
 * callers can iterate it without a null check.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerOrderControlTransaction extends Transaction {

	private static final long serialVersionUID = 1L;

	private CustomerOrder customerorder;
	private List<CustomerOrderControlTransactionLineItem> customerordercontroltransactionlineitems;

	/**
	 * @return the customerorder
	 */
	public CustomerOrder getCustomerorder() {
		return customerorder;
	}

	/**
	 * @param customerorder
	 *            the customerorder to set
	 */
	public void setCustomerorder(CustomerOrder customerorder) {
		this.customerorder = customerorder;
	}

	/**
	 * @return the customerordercontroltransactionlineitems
	 */
	public List<CustomerOrderControlTransactionLineItem> getCustomerordercontroltransactionlineitems() {
		// The fallback list is not kept in the field, so items added to it are dropped; build a
		// list and pass it to the setter instead.
		if (customerordercontroltransactionlineitems != null) {
			return customerordercontroltransactionlineitems;
		} else {
			return new ArrayList<CustomerOrderControlTransactionLineItem>();
		}
	}

	/**
	 * @param customerordercontroltransactionlineitems
	 *            the customerordercontroltransactionlineitems to set
	 */
	public void setCustomerordercontroltransactionlineitems(
			List<CustomerOrderControlTransactionLineItem> customerordercontroltransactionlineitems) {
		this.customerordercontroltransactionlineitems = customerordercontroltransactionlineitems;
	}

}
