package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

/**
 * This is the base of the charge, payment and product line items, which all inherit these fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class CustomerOrderLineItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Links the line to its order by id only. It holds no reference to the order object.
	 */
	private UUID customerorderuuid;
	/**
	 * Primitive ints read as 0 when unset, so 0 cannot be told apart from a missing sequence
	 * number or relative order.
	 */
	private int customerordersequencenumber;
	/**
	 * This is a free-form state code, and no allowed values are checked here.
	 */
	private String orderlineitemstatecode;
	/**
	 * relativeorder is held apart from customerordersequencenumber, and nothing here keeps either
	 * one unique or in order.
	 */
	private int relativeorder;
	private String lineitemdescription;

	

	/**
	 * @return the customerordersequencenumber
	 */
	public int getCustomerordersequencenumber() {
		return customerordersequencenumber;
	}

	/**
	 * @param customerordersequencenumber
	 *            the customerordersequencenumber to set
	 */
	public void setCustomerordersequencenumber(int customerordersequencenumber) {
		this.customerordersequencenumber = customerordersequencenumber;
	}

	/**
	 * @return the orderlineitemstatecode
	 */
	public String getOrderlineitemstatecode() {
		return orderlineitemstatecode;
	}

	/**
	 * @param orderlineitemstatecode
	 *            the orderlineitemstatecode to set
	 */
	public void setOrderlineitemstatecode(String orderlineitemstatecode) {
		this.orderlineitemstatecode = orderlineitemstatecode;
	}

	/**
	 * @return the relativeorder
	 */
	public int getRelativeorder() {
		return relativeorder;
	}

	/**
	 * @param relativeorder
	 *            the relativeorder to set
	 */
	public void setRelativeorder(int relativeorder) {
		this.relativeorder = relativeorder;
	}

	/**
	 * @return the lineitemdescription
	 */
	public String getLineitemdescription() {
		return lineitemdescription;
	}

	/**
	 * @param lineitemdescription
	 *            the lineitemdescription to set
	 */
	public void setLineitemdescription(String lineitemdescription) {
		this.lineitemdescription = lineitemdescription;
	}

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

}
