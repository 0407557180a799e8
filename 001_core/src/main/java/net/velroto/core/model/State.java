/*
 * Two-field bean bound by Jackson; Address holds one of these beside its own statename text, and
 * both code and name may be null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A state of a country, by code and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class State implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
