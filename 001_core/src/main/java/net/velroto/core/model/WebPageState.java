/*
 * Single-field bean holding statename, bound by Jackson with unknown properties skipped; the name
 * may be null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WebPageState implements Serializable {

	private static final long serialVersionUID = 1L;

	private String statename;

	public String getStatename() {
		return statename;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}
}
