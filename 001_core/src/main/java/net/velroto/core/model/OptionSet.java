/*
 * Serializable model of a named option set keyed by a UUID, holding a list of classification
 * attributes and a list of option items, with unknown JSON properties skipped on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OptionSet implements Serializable  {
	
	private static final long serialVersionUID = 1L;
	
	private UUID optionsetuuid;
	private String optionsetname;
	private List<ClassificationAttribute> optionattributes;
	private List<Item> optionsetoptions;
	
	public UUID getOptionsetuuid() {
		return optionsetuuid;
	}
	public void setOptionsetuuid(UUID optionsetuuid) {
		this.optionsetuuid = optionsetuuid;
	}
	public String getOptionsetname() {
		return optionsetname;
	}
	public void setOptionsetname(String optionsetname) {
		this.optionsetname = optionsetname;
	}
	/**
	 * Returns a fresh empty list when none was set, so callers can iterate without null checks;
	 * that list is not stored, so adding to it does not change this object.
	 */
	public List<Item> getOptionsetoptions() {
		if(optionsetoptions!=null){return optionsetoptions;}
		List<Item> items = new ArrayList<Item>();
		return items;
	}
	public void setOptionsetoptions(List<Item> optionsetoptions) {
		this.optionsetoptions = optionsetoptions;
	}
	/**
	 * Same rule as the options getter: the empty list is new on each call and is dropped unless it
	 * is passed to the setter.
	 */
	public List<ClassificationAttribute> getOptionattributes() {
		if(optionattributes!=null){return optionattributes;}
		List<ClassificationAttribute> newlist = new ArrayList<ClassificationAttribute>();
		return newlist;
	}
	public void setOptionattributes(List<ClassificationAttribute> optionattributes) {
		this.optionattributes = optionattributes;
	}

}
