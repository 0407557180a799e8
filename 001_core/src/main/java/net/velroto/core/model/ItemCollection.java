/*
 * Serializable Jackson bean that pairs one Item with a sequence number and a contents value. Each
 * getter returns its field as stored, so it is null until set, and unknown JSON properties are
 * skipped on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemCollection implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Item item;
	private Integer sequencenumber;
	/**
	 * Typed as Number, so any numeric subclass can be stored here, and callers must convert it to
	 * the type they need.
	 */
	private Number contents;
	
	public Integer getSequencenumber() {
		return sequencenumber;
	}
	public void setSequencenumber(Integer sequencenumber) {
		this.sequencenumber = sequencenumber;
	}
	public Number getContents() {
		return contents;
	}
	public void setContents(Number contents) {
		this.contents = contents;
	}
	public Item getItem() {
		return item;
	}
	public void setItem(Item item) {
		this.item = item;
	}
	
	
}
