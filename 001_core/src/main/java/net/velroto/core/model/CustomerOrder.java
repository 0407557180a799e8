package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * An order for a customer party at a business unit. Product and payment line items are kept in two
 * separate lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Line items carry their own customerorderuuid, and nothing here checks that it matches this
	 * one.
	 */
	private UUID customerorderuuid;
	/**
	 * This is a free-form String, and no set of allowed states is enforced here.
	 */
	private String customerorderstate;
	/**
	 * The customer is a whole Party, not a UUID, so it serializes nested inside the order.
	 * getCustomer returns null when unset.
	 */
	private Party customer;
	private BusinessUnit businessunit;
	/**
	 * These order-level dates are separate from the same-named dates on each product line item,
	 * and nothing keeps them consistent.
	 */
	private Date estimatedavailabilitydate;
	private Date actualavailabilitydate;
	private BusinessDay businessday;
	/**
	 * When a list is null, its getter returns a new empty list without storing it, so call the
	 * setter to attach items.
	 */
	private List<CustomerOrderProductLineItem> customerorderproductlineitems;
	/**
	 * Payment line items add no fields over the base line item, so only the base fields travel
	 * with them.
	 */
	private List<CustomerOrderPaymentLineItem> customerorderpaymentlineitems;

	/**
	 * @return the customerorderuuid
	 */
	public UUID getCustomerorderuuid() {
		return customerorderuuid;
	}

	/**
	 * @param customerorderuuid
	 *            the customerorderuuid to set
	 */
	public void setCustomerorderuuid(UUID customerorderuuid) {
		this.customerorderuuid = customerorderuuid;
	}

	/**
	 * @return the customerorderstate
	 */
	public String getCustomerorderstate() {
		return customerorderstate;
	}

	/**
	 * @param customerorderstate
	 *            the customerorderstate to set
	 */
	public void setCustomerorderstate(String customerorderstate) {
		this.customerorderstate = customerorderstate;
	}

	/**
	 * @return the customer
	 */
	public Party getCustomer() {
		return customer;
	}

	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(Party customer) {
		this.customer = customer;
	}

	/**
	 * @return the businessunit
	 */
	public BusinessUnit getBusinessunit() {
		return businessunit;
	}

	/**
	 * @param businessunit
	 *            the businessunit to set
	 */
	public void setBusinessunit(BusinessUnit businessunit) {
		this.businessunit = businessunit;
	}

	/**
	 * @return the estimatedavailabilitydate
	 */
	public Date getEstimatedavailabilitydate() {
		return estimatedavailabilitydate;
	}

	/**
	 * @param estimatedavailabilitydate
	 *            the estimatedavailabilitydate to set
	 */
	public void setEstimatedavailabilitydate(Date estimatedavailabilitydate) {
		this.estimatedavailabilitydate = estimatedavailabilitydate;
	}

	/**
	 * @return the actualavailabilitydate
	 */
	public Date getActualavailabilitydate() {
		return actualavailabilitydate;
	}

	/**
	 * @param actualavailabilitydate
	 *            the actualavailabilitydate to set
	 */
	public void setActualavailabilitydate(Date actualavailabilitydate) {
		this.actualavailabilitydate = actualavailabilitydate;
	}

	/**
	 * @return the businessday
	 */
	public BusinessDay getBusinessday() {
		return businessday;
	}

	/**
	 * @param businessday
	 *            the businessday to set
	 */
	public void setBusinessday(BusinessDay businessday) {
		this.businessday = businessday;
	}

	/**
	 * @return the customerorderproductlineitems
	 */
	public List<CustomerOrderProductLineItem> getCustomerorderproductlineitems() {
		if (customerorderproductlineitems != null) {
			return customerorderproductlineitems;
		} else {
			return new ArrayList<CustomerOrderProductLineItem>();
		}
	}

	/**
	 * @param customerorderproductlineitems
	 *            the customerorderproductlineitems to set
	 */
	public void setCustomerorderproductlineitems(List<CustomerOrderProductLineItem> customerorderproductlineitems) {
		this.customerorderproductlineitems = customerorderproductlineitems;
	}

	/**
	 * @return the customerorderpaymentlineitems
	 */
	public List<CustomerOrderPaymentLineItem> getCustomerorderpaymentlineitems() {
		if (customerorderpaymentlineitems != null) {
			return customerorderpaymentlineitems;
		} else {
			return new ArrayList<CustomerOrderPaymentLineItem>();
		}
	}

	/**
	 * @param customerorderpaymentlineitems
	 *            the customerorderpaymentlineitems to set
	 */
	public void setCustomerorderpaymentlineitems(List<CustomerOrderPaymentLineItem> customerorderpaymentlineitems) {
		this.customerorderpaymentlineitems = customerorderpaymentlineitems;
	}

}
