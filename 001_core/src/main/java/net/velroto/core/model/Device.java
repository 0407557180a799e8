/*
 * Device base bean with an identifier, a name and a status, each a plain field with getter and
 * setter; Jackson fills it from JSON, ignoring properties it lacks.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

/**
 * Base of the devices a session runs on (point of sale, user device, website).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Device implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until assigned; no setter here checks its input.
	 */
	private UUID deviceuuid;
	private String name;
	private String status;

	public UUID getDeviceuuid() {
		return deviceuuid;
	}

	public void setDeviceuuid(UUID deviceuuid) {
		this.deviceuuid = deviceuuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
