package net.velroto.core.model;

/**
 * Response wrapper for one customer review, null until set.
 */
public class CustomerReviewResponse extends Response {
	
	private static final long serialVersionUID = 1L;
	private CustomerReview customerreview;
	
	public CustomerReview getCustomerreview() {
		return customerreview;
	}

	public void setCustomerreview(CustomerReview customerreview) {
		this.customerreview = customerreview;
	}

}
