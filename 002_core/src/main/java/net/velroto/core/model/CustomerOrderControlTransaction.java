package net.velroto.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A transaction tied to one customer order, carrying a list of control line items.
 */
public class CustomerOrderControlTransaction extends Transaction {
	
	private static final long serialVersionUID = 1L;
	
	private CustomerOrder customerorder;
	private List<CustomerOrderControlTransactionLineItem> customerordercontroltransactionlineitems;
	
	public CustomerOrder getCustomerorder() {
		return customerorder;
	}
	public void setCustomerorder(CustomerOrder customerorder) {
		this.customerorder = customerorder;
	}
	/**
	 * Never returns null. An unset list yields a fresh empty list that is not kept, so set the
	 * list rather than adding to the returned one.
	 */
	public List<CustomerOrderControlTransactionLineItem> getCustomerordercontroltransactionlineitems() {

		// return an empty list if none present
		if (customerordercontroltransactionlineitems != null) {
			return customerordercontroltransactionlineitems;
		} else {
			return new ArrayList<CustomerOrderControlTransactionLineItem>();
		}		
	}
	public void setCustomerordercontroltransactionlineitems(
			List<CustomerOrderControlTransactionLineItem> customerordercontroltransactionlineitems) {
		this.customerordercontroltransactionlineitems = customerordercontroltransactionlineitems;
	}
	
}
