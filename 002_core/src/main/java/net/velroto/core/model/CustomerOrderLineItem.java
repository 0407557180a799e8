package net.velroto.core.model;

import java.io.Serializable;
import java.util.UUID;

/**
 * Base for order lines. The int fields read 0 until set, and nothing checks that sequence numbers
 * are unique within an order.
 */
public class CustomerOrderLineItem implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Links the line to its order by id only. It holds no reference to the order object.
	 */
	private UUID customerorderuuid;	
	private int customerordersequencenumber;
	private String orderlineitemstatecode;
	private int relativeorder;
	private String lineitemdescription;

	public int getCustomerordersequencenumber() {
		return customerordersequencenumber;
	}
	/**
	 * The parameter name differs from the field, and the value is stored as the sequence number.
	 */
	public void setCustomerordersequencenumber(int lineitemnumber) {
		this.customerordersequencenumber = lineitemnumber;
	}	
	public String getOrderlineitemstatecode() {
		return orderlineitemstatecode;
	}
	public void setOrderlineitemstatecode(String orderlineitemstatecode) {
		this.orderlineitemstatecode = orderlineitemstatecode;
	}
	public int getRelativeorder() {
		return relativeorder;
	}
	public void setRelativeorder(int relativeorder) {
		this.relativeorder = relativeorder;
	}
	public String getLineitemdescription() {
		return lineitemdescription;
	}
	public void setLineitemdescription(String lineitemdescription) {
		this.lineitemdescription = lineitemdescription;
	}
	public UUID getCustomerorderuuid() {
		return customerorderuuid;
	}
	public void setCustomerorderuuid(UUID customerorderuuid) {
		this.customerorderuuid = customerorderuuid;
	}
	
	
}
