package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Status envelope with the uuid of the row a procedure wrote, as the t_uuid text it is answered
 * in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UuidResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
