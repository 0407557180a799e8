/*
 * Pairs an option set with one item chosen from it; both references are stored as given, and
 * nothing here checks that the chosen item belongs to the set.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OptionSetChoice implements Serializable  {
	
	private static final long serialVersionUID = 1L;
	
	private OptionSet optionset;
	private Item itemchoice;
	
	public OptionSet getOptionset() {
		return optionset;
	}
	public void setOptionset(OptionSet optionset) {
		this.optionset = optionset;
	}
	public Item getItemchoice() {
		return itemchoice;
	}
	public void setItemchoice(Item itemchoice) {
		this.itemchoice = itemchoice;
	}

}
