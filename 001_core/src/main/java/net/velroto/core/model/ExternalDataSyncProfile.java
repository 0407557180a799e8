/*
 * Holds a named external data sync profile: its id, a type string, the ExternalDataSource it
 * belongs to, a free-form settings object and a status. The settings are stored as any Object and
 * are written back out as raw JSON.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalDataSyncProfile implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private UUID externaldatasyncprofileuuid;
	private String name;
	private String externaldatasyncprofiletype;
	private ExternalDataSource externaldatasource;
	/**
	 * When Jackson binds JSON into this Object field, it fills it with plain maps, lists and
	 * scalars rather than a typed class.
	 */
	private Object settings;
	private String status;

	
	//Standard Getters and Setters

	public UUID getExternaldatasyncprofileuuid() {
		return externaldatasyncprofileuuid;
	}

	public void setExternaldatasyncprofileuuid(UUID externaldatasyncprofileuuid) {
		this.externaldatasyncprofileuuid = externaldatasyncprofileuuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public ExternalDataSource getExternaldatasource() {
		return externaldatasource;
	}

	public void setExternaldatasource(ExternalDataSource externaldatasource) {
		this.externaldatasource = externaldatasource;
	}

	@JsonRawValue
	public Object getSettings() {
		if(settings == null) return null;
		Gson gson = new Gson();
		String json = gson.toJson(settings);
    	return json;
	}

	public void setSettings(Object settings) {
		this.settings = settings;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getExternaldatasyncprofiletype() {
		return externaldatasyncprofiletype;
	}

	public void setExternaldatasyncprofiletype(String externaldatasyncprofiletype) {
		this.externaldatasyncprofiletype = externaldatasyncprofiletype;
	}
}
