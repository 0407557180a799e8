/*
 * Holds one religion name for JSON mapping, ignoring unknown keys; it is a bare value with no
 * checks on the name.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Religion implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	private String				religionname;

	public String getReligionname() { return religionname; }
	public void setReligionname(String religionname) { this.religionname = religionname; }
}
