/*
 * Serializable wrapper around a single party role name string, with unknown properties ignored
 * when reading JSON.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartyRole implements Serializable {

	private static final long serialVersionUID = 1L;

	private String partyrole;

	public String getPartyrole() {
		return partyrole;
	}

	public void setPartyrole(String partyrole) {
		this.partyrole = partyrole;
	}

}
