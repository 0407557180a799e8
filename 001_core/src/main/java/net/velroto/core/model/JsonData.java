package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One JSON text column read from a procedure row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String json;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
