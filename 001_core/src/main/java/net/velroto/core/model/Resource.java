/*
 * Jackson-bound bean with three fields, moduleuuid, modulename and status, so its JSON properties
 * use those names.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

/**
 * A module of the platform that a client uses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the setter accepts any value.
	 */
	private UUID moduleuuid;
	private String modulename;
	/**
	 * Status is free text, read and written unchecked.
	 */
	private String status;

	public UUID getModuleuuid() {
		return moduleuuid;
	}

	public void setModuleuuid(UUID moduleuuid) {
		this.moduleuuid = moduleuuid;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
