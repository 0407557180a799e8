package net.velroto.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Customer implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private List<CustomerAccount> customeraccounts;
	private List<CustomerReview> customerreviews;
	private WishList wishlist;
	
	public WishList getWishlist() {
		return wishlist;
	}
	public void setWishlist(WishList wishlist) {
		this.wishlist = wishlist;
	}
	/**
	 * Never returns null. When unset, a new empty list is returned but not stored, so anything
	 * added to it is lost. Use the setter instead.
	 */
	public List<CustomerAccount> getCustomeraccounts() {
		
		// return an empty List if none present
		if (customeraccounts != null) {
			return customeraccounts;
		} else {
			return new ArrayList<CustomerAccount>();
		}		
	}
	public void setCustomeraccounts(List<CustomerAccount> customeraccounts) {
		this.customeraccounts = customeraccounts;
	}
	/**
	 * Follows the same null rule as the accounts getter.
	 */
	public List<CustomerReview> getCustomerreviews() {
		
		// return an empty List if none present
		if (customerreviews != null) {
			return customerreviews;
		} else {
			return new ArrayList<CustomerReview>();
		}	
	}
	public void setCustomerreviews(List<CustomerReview> customerreviews) {
		this.customerreviews = customerreviews;
	}
	
}
