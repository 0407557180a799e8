/*
 * Extends ClassificationAttribute with one item's value for that attribute: the value text, a
 * description of it, a sequence number and the owning item's UUID.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemClassificationValue extends ClassificationAttribute {

	private static final long serialVersionUID = 1L;
	
	private String value;
	private String valuedescription;
	/**
	 * Sequence is a boxed Integer that is never checked or defaulted here, so it may be null or
	 * repeat across values.
	 */
	private Integer sequence;
	private UUID itemuuid;
	
	//Standard Getters and Setters
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValuedescription() {
		return valuedescription;
	}

	public void setValuedescription(String valuedescription) {
		this.valuedescription = valuedescription;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public UUID getItemuuid() {
		return itemuuid;
	}

	public void setItemuuid(UUID itemuuid) {
		this.itemuuid = itemuuid;
	}

	
	
}
