/*
 * Serializable record of one party's answers to one survey, with the answers held as an arbitrary
 * object.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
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
		if ( responsedata == null )
			return null;
		else {
			Gson gson = new Gson();
			String json = gson.toJson(responsedata);
			return json;
		}
	}
	public void setResponsedata(Object responsedata) {
		this.responsedata = responsedata;
	}

}
