package net.velroto.core.model;

/**
 * Adds no fields. It differs from the base line item only by type.
 */
public class CustomerOrderPaymentLineItem extends CustomerOrderLineItem {

	private static final long serialVersionUID = 1L;

}
