package net.velroto.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * An order for a customer party at a business unit. Product and payment line items are kept in two
 * separate lists.
 */
public class CustomerOrder implements Serializable  {

	private static final long serialVersionUID = 1L;
	private UUID customerorderuuid;
	/**
	 * The state is a free string, and no set of allowed values is checked here.
	 */
	private String customerorderstate;
	private Party customer;
	private BusinessUnit businessunit;
	/**
	 * The order-level availability dates are stored apart from the per-line dates on product line
	 * items. Nothing here keeps them in step.
	 */
	private Date estimatedavailabilitydate;
	private Date actualavailabilitydate;
	private BusinessDay businessday;
	
	private List<CustomerOrderProductLineItem> customerorderproductlineitems;
	private List<CustomerOrderPaymentLineItem> customerorderpaymentlineitems;
	
	public UUID getCustomerorderuuid() {
		return customerorderuuid;
	}
	public void setCustomerorderuuid(UUID customerorderuuid) {
		this.customerorderuuid = customerorderuuid;
	}
	public String getCustomerorderstate() {
		return customerorderstate;
	}
	public void setCustomerorderstate(String customerorderstate) {
		this.customerorderstate = customerorderstate;
	}
	public Party getCustomer() {
		return customer;
	}
	public void setCustomer(Party customer) {
		this.customer = customer;
	}
	public BusinessUnit getBusinessunit() {
		return businessunit;
	}
	public void setBusinessunit(BusinessUnit businessunit) {
		this.businessunit = businessunit;
	}
	public Date getEstimatedavailabilitydate() {
		return estimatedavailabilitydate;
	}
	public void setEstimatedavailabilitydate(Date estimatedavailabilitydate) {
		this.estimatedavailabilitydate = estimatedavailabilitydate;
	}
	public Date getActualavailabilitydate() {
		return actualavailabilitydate;
	}
	public void setActualavailabilitydate(Date actualavailabilitydate) {
		this.actualavailabilitydate = actualavailabilitydate;
	}
	public BusinessDay getBusinessday() {
		return businessday;
	}
	public void setBusinessday(BusinessDay businessday) {
		this.businessday = businessday;
	}
	/**
	 * Never returns null. An unset list yields a new empty list that is not stored, so adding to
	 * it leaves the order unchanged.
	 */
	public List<CustomerOrderProductLineItem> getCustomerorderproductlineitems() {
		
		// return an empty list if none present
		if (customerorderproductlineitems != null) {
			return customerorderproductlineitems;
		} else {
			return new ArrayList<CustomerOrderProductLineItem>();
		}		
	}
	
	public void setCustomerorderproductlineitems(
			List<CustomerOrderProductLineItem> customerorderproductlineitems) {
		this.customerorderproductlineitems = customerorderproductlineitems;
	}
	/**
	 * Follows the same null rule as the product line items.
	 */
	public List<CustomerOrderPaymentLineItem> getCustomerorderpaymentlineitems() {

		// return an empty list if none present
		if (customerorderpaymentlineitems != null) {
			return customerorderpaymentlineitems;
		} else {
			return new ArrayList<CustomerOrderPaymentLineItem>();
		}		
	
	}
	public void setCustomerorderpaymentlineitems(
			List<CustomerOrderPaymentLineItem> customerorderpaymentlineitems) {
		this.customerorderpaymentlineitems = customerorderpaymentlineitems;
	}
	
}
