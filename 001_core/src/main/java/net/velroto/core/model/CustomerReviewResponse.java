/*
 * Jackson response envelope that adds one CustomerReview to whatever Response carries. Unknown
 * JSON properties are ignored when reading.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties (ignoreUnknown = true)
public class CustomerReviewResponse extends Response  {

	private static final long serialVersionUID = 1L;
	
	private CustomerReview customerreview;




	public CustomerReview getCustomerreview() {
		return customerreview;
	}

	public void setCustomerreview(CustomerReview customerreview) {
		this.customerreview = customerreview;
	};

	
	
}
