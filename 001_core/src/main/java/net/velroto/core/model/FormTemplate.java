/*
 * Holds a named form template with three free-form JSON parts, schemadata, formdata and modeldata.
 * Each part is stored as any Object and written out as raw JSON beside the template id and name.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID formtemplateuuid;
	private String formtemplatename;
	private Object schemadata;
	private Object formdata;
	private Object modeldata;

	public UUID getFormtemplateuuid() {
		return formtemplateuuid;
	}

	public void setFormtemplateuuid(UUID formtemplateuuid) {
		this.formtemplateuuid = formtemplateuuid;
	}

	public String getFormtemplatename() {
		return formtemplatename;
	}

	public void setFormtemplatename(String formtemplatename) {
		this.formtemplatename = formtemplatename;
	}

	@JsonRawValue
	public Object getSchemadata() {
		if(schemadata == null) return null;
		Gson gson = new Gson();
		String json = gson.toJson(schemadata);
    	return json;
	}

	public void setSchemadata(Object schemadata) {
		this.schemadata = schemadata;
	}

	/**
	 * Handles formdata the same raw-JSON way as getSchemadata.
	 */
	@JsonRawValue
	public Object getFormdata() {
		if(formdata == null) return null;
		Gson gson = new Gson();
		String json = gson.toJson(formdata);
    	return json;
	}

	public void setFormdata(Object formdata) {
		this.formdata = formdata;
	}

	/**
	 * Handles modeldata the same raw-JSON way as getSchemadata.
	 */
	@JsonRawValue
	public Object getModeldata() {
		if(modeldata == null) return null;
		Gson gson = new Gson();
		String json = gson.toJson(modeldata);
    	return json;
	}

	public void setModeldata(Object modeldata) {
		this.modeldata = modeldata;
	}
	
}
