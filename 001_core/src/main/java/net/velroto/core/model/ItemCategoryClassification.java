/*
 * Extends ClassificationAttribute with two placement fields, both nullable and stored unchecked by
 * their setters.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A classification attribute as it is placed in an item category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemCategoryClassification extends ClassificationAttribute {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer, so null means unset; nothing here keeps sequences unique or ordered within a
	 * category.
	 */
	private Integer sequence;
	private String status;

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
