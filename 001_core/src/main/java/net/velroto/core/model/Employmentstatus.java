/*
 * Serializable, Jackson-mapped wrapper holding a single employment status name behind a plain
 * getter and setter; unknown JSON properties are ignored when reading.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties (ignoreUnknown = true)
public class Employmentstatus implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private String employmentstatusname;

	public String getEmploymentstatusname() {
		return employmentstatusname;
	}

	public void setEmploymentstatusname(String employmentstatusname) {
		this.employmentstatusname = employmentstatusname;
	}
	
}
