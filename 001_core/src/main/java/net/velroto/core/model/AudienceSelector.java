/*
 * Describes one audience selection rule: a selector type, an exclude flag, a list of selection
 * strings, a free-form udfselections object and a status. The other fields follow the usual
 * Jackson bean mapping.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AudienceSelector implements Serializable {
	private static final long serialVersionUID = 1L;


	private String audienceselectortype;
	private Boolean excludeflag;
	private List<String> selections;
	
	
	/**
	 * Typed as Object so it can hold whatever structure Jackson builds from the input, such as a
	 * map or a list.
	 */
	private Object udfselections;
	
	private String status;
	
	


	public String getAudienceselectortype() {
		return audienceselectortype;
	}

	public void setAudienceselectortype(String audienceselectortype) {
		this.audienceselectortype = audienceselectortype;
	}

	public Boolean getExcludeflag() {
		return excludeflag;
	}

	public void setExcludeflag(Boolean excludeflag) {
		this.excludeflag = excludeflag;
	}

	public List<String> getSelections() {
		if (selections!=null)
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
	
	// Converted to a JSON string with Gson and written unquoted by Jackson
	@JsonRawValue
	public Object getUdfselections() {
		// A null value yields null, so no Gson text is produced for it.
		if (udfselections==null)
			return null;
		
		// Java callers therefore get JSON text, not the object given to the setter; for example, a
		// map with key a and value b comes back as {"a":"b"}.
		Gson gson = new Gson();
		String json = gson.toJson(udfselections);
		return json;

	}

	public void setUdfselections(Object udfselections) {
		this.udfselections = udfselections;
	}


	

}
