/*
 * Serializable, Jackson-mapped link between an email template and a content template, with a
 * sequence number, free-form model data and a status. Unknown JSON properties are ignored when
 * reading. Model data goes in as any object and comes out of its getter as JSON text.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties (ignoreUnknown = true)
public class EmaiTemplateWebContent implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private UUID emailtemplateuuid;
	private UUID emailcontenttemplateuuid;
	private Integer sequence;
	private Object modeldata;
	private String Status;

	
	public UUID getEmailtemplateuuid() {
		return emailtemplateuuid;
	}
	public void setEmailtemplateuuid(UUID emailtemplateuuid) {
		this.emailtemplateuuid = emailtemplateuuid;
	}
	public UUID getEmailcontenttemplateuuid() {
		return emailcontenttemplateuuid;
	}
	public void setEmailcontenttemplateuuid(UUID emailcontenttemplateuuid) {
		this.emailcontenttemplateuuid = emailcontenttemplateuuid;
	}
	public Integer getSequence() {
		return sequence;
	}
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
	
	// @JsonRawValue makes Jackson write the returned text into the output unquoted. For example, a
	// Map from "a" to 1 becomes the nested object {"a":1}, not a quoted string. A null field
	// returns null, and each call builds a new Gson.
	@JsonRawValue
	public Object getModeldata() {
		if (modeldata == null) {
			return null;
		} else {
			/*
			 * Serialized with Gson and emitted as a raw JSON value
			 */
			Gson gson = new Gson();
			String json = gson.toJson(modeldata);
			return json;
		}

	}
	
	public void setModeldata(Object modeldata) {
		this.modeldata = modeldata;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	
}
