/*
 * Party search filter carrying free-form filter options, lists of audience and target location
 * selectors, a matched party list and a status. Unset lists fall back to new empty lists that are
 * not stored. The two lookup methods pick a selector from their list by its type string.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartyFilter implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	private Object filteroptions;
	private List<AudienceSelector> audienceselectors;
	private List<TargetLocationSelector> targetlocationselectors;
	
	private List<Party> partylist;
	
	private String status;
	
	
	@JsonRawValue
	public Object getFilteroptions() {
		if(filteroptions==null){return null;}
		Gson gson = new Gson();
		String json = gson.toJson(filteroptions);
		return json;
	}
	public void setFilteroptions(Object filteroptions) {
		this.filteroptions = filteroptions;
	}

	public List<Party> getPartylist() {
		if(partylist!=null){return partylist;}
		return new ArrayList<Party>();
	}
	public void setPartylist(List<Party> partylist) {
		this.partylist = partylist;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public List<AudienceSelector> getAudienceselectors() {
		if(audienceselectors!=null){return audienceselectors;}
		return new ArrayList<AudienceSelector>();
	}
	/**
	 * Scans every selector and keeps the last one whose type equals the argument ignoring case, so
	 * with duplicates the later entry wins; with no match or no list it returns a new empty
	 * AudienceSelector, never null.
	 */
	public AudienceSelector getAudienceSelectorByType(String type){
		if(audienceselectors!=null){
			AudienceSelector response = new AudienceSelector();
			for(AudienceSelector selector: audienceselectors){
				if(selector.getAudienceselectortype().equalsIgnoreCase(type)){response = selector;}
			}
			return response;
		}
		return new AudienceSelector();
	}
	public void setAudienceselectors(List<AudienceSelector> audienceselectors) {
		this.audienceselectors = audienceselectors;
	}
	public List<TargetLocationSelector> getTargetlocationselectors() {
		if(targetlocationselectors!=null){return targetlocationselectors;}
		return new ArrayList<TargetLocationSelector>();
	}
	/**
	 * Same rule as the audience lookup: the last case-insensitive match on the location selector
	 * type wins, otherwise a new empty TargetLocationSelector is returned.
	 */
	public TargetLocationSelector getTargetLocationSelectorByType(String type){
		if(targetlocationselectors!=null){
			TargetLocationSelector response = new TargetLocationSelector();
			for(TargetLocationSelector selector: targetlocationselectors){
				if(selector.getLocationselectortype().equalsIgnoreCase(type)){response = selector;}
			}
			return response;
		}
		return new TargetLocationSelector();
	}
	public void setTargetlocationselectors(
			List<TargetLocationSelector> targetlocationselectors) {
		this.targetlocationselectors = targetlocationselectors;
	}
}
