/*
 * Response envelope extended with one Item, which is null when absent; unknown JSON properties are
 * skipped.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemResponse extends Response {

	private static final long serialVersionUID = 1L;

	private Item item;

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}
}
