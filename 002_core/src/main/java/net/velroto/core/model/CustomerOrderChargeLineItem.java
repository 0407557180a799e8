package net.velroto.core.model;

import java.math.BigDecimal;

/**
 * A charge on an order, pairing the charged item with its amount. The amount is null until set and
 * its sign is not checked.
 */
public class CustomerOrderChargeLineItem extends CustomerOrderLineItem {

	private static final long serialVersionUID = 1L;

	private Item chargeitem;
	private BigDecimal chargeamount;
	
	public Item getChargeitem() {
		return chargeitem;
	}
	public void setChargeitem(Item chargeitem) {
		this.chargeitem = chargeitem;
	}
	public BigDecimal getChargeamount() {
		return chargeamount;
	}
	public void setChargeamount(BigDecimal chargeamount) {
		this.chargeamount = chargeamount;
	}
	
	
}
