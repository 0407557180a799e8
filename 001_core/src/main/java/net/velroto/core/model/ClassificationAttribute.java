/*
 * Describes one classification attribute by UUID, name, definition text and code. It is a
 * Serializable Jackson bean whose accessors only store and return values, with no checks on format
 * or length.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;


/**
 * Unknown properties in incoming JSON are skipped, so extra fields from a client do not cause a
 * deserialization error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassificationAttribute implements Serializable{

	private static final long serialVersionUID = 1L;
	private UUID attributeuuid;
	private String attributename;
	private String attributedefinition;
	private String attributecode;
	public UUID getAttributeuuid() {
		return attributeuuid;
	}
	public void setAttributeuuid(UUID attributeuuid) {
		this.attributeuuid = attributeuuid;
	}
	public String getAttributename() {
		return attributename;
	}
	public void setAttributename(String attributename) {
		this.attributename = attributename;
	}
	public String getAttributedefinition() {
		return attributedefinition;
	}
	public void setAttributedefinition(String attributedefinition) {
		this.attributedefinition = attributedefinition;
	}
	public String getAttributecode() {
		return attributecode;
	}
	public void setAttributecode(String attributecode) {
		this.attributecode = attributecode;
	}

	

}
