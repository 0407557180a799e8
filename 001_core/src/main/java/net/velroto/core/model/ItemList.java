/*
 * Serializable wrapper that carries a list of Item as one JSON object, with unknown properties
 * ignored on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemList implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<Item> items;
	public List<Item> getItems() {
		
		if (items != null) {
			return items;
		} else {
			List<Item> response = new ArrayList<Item>();
			return response;
		}
	}
	
	public void setItems(List<Item> items) {
		this.items = items;
	}
	
}
