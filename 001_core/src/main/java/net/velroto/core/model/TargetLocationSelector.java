/*
 * Serializable selector with a type string, an exclude flag, a list of selection strings and a
 * status; nothing here interprets the type or applies the flag.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetLocationSelector implements Serializable {

	private static final long serialVersionUID = 1L;

	private String locationselectortype;
	/**
	 * Boxed Boolean, so it can be null as well as true or false; unboxing a null throws
	 * NullPointerException.
	 */
	private Boolean excludeflag;
	private List<String> selections;
	private String status;
	
	public String getLocationselectortype() {
		return locationselectortype;
	}
	public void setLocationselectortype(String locationselectortype) {
		this.locationselectortype = locationselectortype;
	}
	public Boolean getExcludeflag() {
		return excludeflag;
	}
	public void setExcludeflag(Boolean excludeflag) {
		this.excludeflag = excludeflag;
	}
	/**
	 * Follows the same rule as TargetLocation's selector list: an unset list yields a fresh empty
	 * list that is not stored.
	 */
	public List<String> getSelections() {
		if ( selections != null )
			return selections;
		else
			return new ArrayList<String>();
	}
	public void setSelections(List<String> selections) {
		this.selections = selections;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
