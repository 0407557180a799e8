/*
 * Holds a named wish list with its UUID and items as a serializable bean that Jackson binds to,
 * ignoring unknown JSON properties.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WishList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String wishlistname;
	private UUID wishlistuuid;
	private List<WishListItem> items;
	
	public String getWishlistname() {
		return wishlistname;
	}
	public void setWishlistname(String wishlistname) {
		this.wishlistname = wishlistname;
	}
	public UUID getWishlistuuid() {
		return wishlistuuid;
	}
	public void setWishlistuuid(UUID wishlistuuid) {
		this.wishlistuuid = wishlistuuid;
	}
	public List<WishListItem> getItems() {
		// When the items are unset, a new empty list is returned and never stored, so items must
		// be attached with setItems and not appended here.
		if (items != null) {
			return items;
		} else {
			List<WishListItem> response = new ArrayList<WishListItem>();
			return response;
		}
	}
	public void setItems(List<WishListItem> items) {
		this.items = items;
	}
		
}
