/*
 * Holds one selector of a time group: a type string, an exclude flag, a list of selection strings
 * and a status, read from JSON with unknown fields skipped.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeGroupSelector implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String timegroupselectortype;
	/**
	 * A boxed Boolean, so it may be null as well as true or false, and unboxing a null throws
	 * NullPointerException.
	 */
	private Boolean excludeflag;
	private List<String> selections;
	private String status;
	
	public String getTimegroupselectortype() {
		return timegroupselectortype;
	}
	public void setTimegroupselectortype(String timegroupselectortype) {
		this.timegroupselectortype = timegroupselectortype;
	}
	public Boolean getExcludeflag() {
		return excludeflag;
	}
	public void setExcludeflag(Boolean excludeflag) {
		this.excludeflag = excludeflag;
	}
	/**
	 * Never returns null: an unset list gives a fresh empty list that is not stored, so adding to
	 * it changes nothing.
	 */
	public List<String> getSelections() {
		if (selections != null) {
			return selections;
		}
		else {
			return new ArrayList<>();
		}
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
