/*
 * Occupation bean holding only a name, bound by Jackson with unknown properties ignored; the name
 * may be null or empty.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Occupation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String occupationname;

	public String getOccupationname() {
		return occupationname;
	}

	public void setOccupationname(String occupationname) {
		this.occupationname = occupationname;
	}
}
