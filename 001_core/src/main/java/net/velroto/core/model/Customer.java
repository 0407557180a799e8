/*
 * Groups a customer's accounts, reviews and wish list into one serializable bean. The two list
 * getters never return null, because they fall back to a new empty list when the field is unset.
 * getWishlist, by contrast, can return null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CustomerAccount> customeraccounts;

	private List<CustomerReview> customerreviews;

	private WishList wishlist;

	/**
	 * @return the wishlist
	 */
	public WishList getWishlist() {
		return wishlist;
	}

	/**
	 * @param wishlist
	 *            the wishlist to set
	 */
	public void setWishlist(WishList wishlist) {
		this.wishlist = wishlist;
	}

	/**
	 * @return the customeraccounts
	 */
	public List<CustomerAccount> getCustomeraccounts() {
		// The empty list made here is not stored in the field, so anything added to it is lost;
		// build the list and pass it to setCustomeraccounts instead.
		if (customeraccounts != null) {
			return customeraccounts;
		} else {
			return new ArrayList<CustomerAccount>();
		}
	}

	/**
	 * @param customeraccounts
	 *            the customeraccounts to set
	 */
	public void setCustomeraccounts(List<CustomerAccount> customeraccounts) {
		this.customeraccounts = customeraccounts;
	}

	/**
	 * @return the customerreviews
	 */
	public List<CustomerReview> getCustomerreviews() {
		// Same fallback as for accounts: a fresh, unstored empty list when no reviews were set.
		if (customerreviews != null) {
			return customerreviews;
		} else {
			return new ArrayList<CustomerReview>();
		}
	}

	/**
	 * @param customerreviews
	 *            the customerreviews to set
	 */
	public void setCustomerreviews(List<CustomerReview> customerreviews) {
		this.customerreviews = customerreviews;
	}

}
