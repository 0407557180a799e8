/*
 * Serializable, Jackson-mapped wrapper holding a single education level name behind a plain getter
 * and setter; unknown JSON properties are ignored when reading.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties (ignoreUnknown = true)
public class Educationlevel implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private String educationlevelname;

	public String getEducationlevelname() {
		return educationlevelname;
	}

	public void setEducationlevelname(String educationlevelname) {
		this.educationlevelname = educationlevelname;
	}
	
}
