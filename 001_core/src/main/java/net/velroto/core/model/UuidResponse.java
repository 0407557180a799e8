package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

/**
 * Status envelope with the uuid of the row a procedure wrote.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UuidResponse extends Response {

	private static final long serialVersionUID = 1L;

	private UUID uuid;

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}
}
