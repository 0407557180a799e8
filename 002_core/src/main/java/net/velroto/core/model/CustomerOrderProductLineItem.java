package net.velroto.core.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A product line on an order. The counts are plain ints with no checks, so fulfilled or picked-up
 * counts are not bounded by the ordered count.
 */
public class CustomerOrderProductLineItem extends CustomerOrderLineItem {

	private static final long serialVersionUID = 1L;
	private Item item;
	private int ordereditemcount;
	private int fulfilleditemcount;
	private int pickupitemcount;
	private BigDecimal saleunitretailpriceamount;
	/**
	 * The total is stored, not derived. A unit price of 2.50 and 4 units give 10.00 only if the
	 * caller sets that total, because nothing here computes it.
	 */
	private BigDecimal totalretailpriceamount;
	private Date estimatedavailabilitydate;
	private Date actualavailabilitydate;
	
	public Item getItem() {
		return item;
	}
	public void setItem(Item item) {
		this.item = item;
	}
	public int getOrdereditemcount() {
		return ordereditemcount;
	}
	public void setOrdereditemcount(int ordereditemcount) {
		this.ordereditemcount = ordereditemcount;
	}
	public int getFulfilleditemcount() {
		return fulfilleditemcount;
	}
	public void setFulfilleditemcount(int fulfilleditemcount) {
		this.fulfilleditemcount = fulfilleditemcount;
	}
	public int getPickupitemcount() {
		return pickupitemcount;
	}
	public void setPickupitemcount(int pickupitemcount) {
		this.pickupitemcount = pickupitemcount;
	}
	public BigDecimal getSaleunitretailpriceamount() {
		return saleunitretailpriceamount;
	}
	public void setSaleunitretailpriceamount(BigDecimal saleunitretailpriceamount) {
		this.saleunitretailpriceamount = saleunitretailpriceamount;
	}
	public BigDecimal getTotalretailpriceamount() {
		return totalretailpriceamount;
	}
	public void setTotalretailpriceamount(BigDecimal totalretailpriceamount) {
		this.totalretailpriceamount = totalretailpriceamount;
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
	
	
}
