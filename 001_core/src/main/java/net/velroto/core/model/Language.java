/*
 * Language bean with a single name field, filled by Jackson from JSON with other properties
 * ignored; the name may be null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Language implements Serializable {

	private static final long serialVersionUID = 1L;

	private String languagename;

	public String getLanguagename() {
		return languagename;
	}

	public void setLanguagename(String languagename) {
		this.languagename = languagename;
	}
}
