/*
 * Serializable lookup entry that holds only a marital status name and is the element type of the
 * marital status list in LookupTypes; unknown JSON properties are ignored.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Maritalstatus implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String maritalstatusname;

	public String getMaritalstatusname() {
		return maritalstatusname;
	}

	public void setMaritalstatusname(String maritalstatusname) {
		this.maritalstatusname = maritalstatusname;
	}

}
