package net.velroto.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TargetLocationSelector implements Serializable {

	private static final long serialVersionUID = 1L;

	private String locationselectortype;
	/**
	 * A Boolean, so null (unset) is distinct from false.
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
	 * Never returns null. A fresh empty list is returned when unset but not stored, so additions
	 * to it are lost. A set list is returned itself, so changes to it change this selector.
	 */
	public List<String> getSelections() {
		
		if(selections != null) return selections;
		else return new ArrayList<String>();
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
