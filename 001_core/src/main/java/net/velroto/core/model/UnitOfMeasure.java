/*
 * Describes one unit of measure as a JSON-mapped bean of strings (name, wedgecode, description,
 * type and code) plus a boxed Boolean englishmetricflag, with unknown JSON fields skipped on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnitOfMeasure implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String name;
	private String wedgecode;
	private String description;
	/**
	 * Type and code are free strings, and no check ties them to each other or to a fixed set of
	 * values.
	 */
	private String unitofmeasuretype;
	private String unitofmeasurecode;
	/**
	 * May be null as well as true or false, so callers that unbox it need a null check.
	 */
	private Boolean englishmetricflag;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getWedgecode() {
		return wedgecode;
	}
	public void setWedgecode(String wedgecode) {
		this.wedgecode = wedgecode;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUnitofmeasuretype() {
		return unitofmeasuretype;
	}
	public void setUnitofmeasuretype(String unitofmeasuretype) {
		this.unitofmeasuretype = unitofmeasuretype;
	}
	public String getUnitofmeasurecode() {
		return unitofmeasurecode;
	}
	public void setUnitofmeasurecode(String unitofmeasurecode) {
		this.unitofmeasurecode = unitofmeasurecode;
	}
	public Boolean getEnglishmetricflag() {
		return englishmetricflag;
	}
	public void setEnglishmetricflag(Boolean englishmetricflag) {
		this.englishmetricflag = englishmetricflag;
	}

}
