/*
 * Adds nothing to CustomerOrderLineItem beyond its own serialVersionUID, so it serves as a
 * distinct subtype.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)

public class CustomerOrderPaymentLineItem extends CustomerOrderLineItem {

	private static final long serialVersionUID = 1L;

}
