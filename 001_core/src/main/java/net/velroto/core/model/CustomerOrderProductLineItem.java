package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.Date;

	/**
	 * This is a product line of an order. The base supplies the order UUID, sequence, state and
	 * description.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)

	public class CustomerOrderProductLineItem extends CustomerOrderLineItem {

		private static final long serialVersionUID = 1L;

		private Item item;
		/**
		 * Counts are primitive ints and read as 0 when unset. Nothing keeps the fulfilled or
		 * pickup counts within the ordered count.
		 */
		private int ordereditemcount;
		private int fulfilleditemcount;
		private int pickupitemcount;
		/**
		 * BigDecimal equals also compares scale, so 7.5 and 7.50 differ. Use compareTo for
		 * amounts.
		 */
		private BigDecimal saleunitretailpriceamount;
		/**
		 * This is stored, not derived, because nothing here multiplies unit price by ordered
		 * count. 2.50 × 3 = 7.50 holds only if the caller sets it.
		 */
		private BigDecimal totalretailpriceamount;
		/**
		 * These dates belong to the line and are independent of the same-named dates on
		 * CustomerOrder.
		 */
		private Date estimatedavailabilitydate;
		private Date actualavailabilitydate;
		

		/**
		 * @return the item
		 */
		public Item getItem() {
			return item;
		}

		/**
		 * @param item
		 *            the item to set
		 */
		public void setItem(Item item) {
			this.item = item;
		}

		/**
		 * @return the ordereditemcount
		 */
		public int getOrdereditemcount() {
			return ordereditemcount;
		}

		/**
		 * @param ordereditemcount
		 *            the ordereditemcount to set
		 */
		public void setOrdereditemcount(int ordereditemcount) {
			this.ordereditemcount = ordereditemcount;
		}

		/**
		 * @return the fulfilleditemcount
		 */
		public int getFulfilleditemcount() {
			return fulfilleditemcount;
		}

		/**
		 * @param fulfilleditemcount
		 *            the fulfilleditemcount to set
		 */
		public void setFulfilleditemcount(int fulfilleditemcount) {
			this.fulfilleditemcount = fulfilleditemcount;
		}

		/**
		 * @return the pickupitemcount
		 */
		public int getPickupitemcount() {
			return pickupitemcount;
		}

		/**
		 * @param pickupitemcount
		 *            the pickupitemcount to set
		 */
		public void setPickupitemcount(int pickupitemcount) {
			this.pickupitemcount = pickupitemcount;
		}

		/**
		 * @return the saleunitretailpriceamount
		 */
		public BigDecimal getSaleunitretailpriceamount() {
			return saleunitretailpriceamount;
		}

		/**
		 * @param saleunitretailpriceamount
		 *            the saleunitretailpriceamount to set
		 */
		public void setSaleunitretailpriceamount(BigDecimal saleunitretailpriceamount) {
			this.saleunitretailpriceamount = saleunitretailpriceamount;
		}

		/**
		 * @return the totalretailpriceamount
		 */
		public BigDecimal getTotalretailpriceamount() {
			return totalretailpriceamount;
		}

		/**
		 * @param totalretailpriceamount
		 *            the totalretailpriceamount to set
		 */
		public void setTotalretailpriceamount(BigDecimal totalretailpriceamount) {
			this.totalretailpriceamount = totalretailpriceamount;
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

	}
