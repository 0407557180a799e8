package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stores the survey answers as an arbitrary object, serialized through Gson on read.
 */
public class SurveyResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID partyuuid;
	private UUID surveyuuid;
	private Object responsedata;
	
	public UUID getPartyuuid() {
		return partyuuid;
	}
	public void setPartyuuid(UUID partyuuid) {
		this.partyuuid = partyuuid;
	}
	public UUID getSurveyuuid() {
		return surveyuuid;
	}
	public void setSurveyuuid(UUID surveyuuid) {
		this.surveyuuid = surveyuuid;
	}
	@JsonRawValue
	public Object getResponsedata() {

		// Keeps an unset value as JSON null rather than the raw text "null".
		if(responsedata == null) return null; 
		
		Gson gson  = new Gson();
        String json = gson.toJson(responsedata);
        
        return json;
	
	}
	
	public void setResponsedata(Object responsedata) {
		this.responsedata = responsedata;
	}
	
	
	
}
