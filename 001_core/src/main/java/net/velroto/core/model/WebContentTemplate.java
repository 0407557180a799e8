/*
 * Describes a web content template: its UUID and name, a templatefile string and a nested
 * FormTemplate, mapped to and from JSON with unknown fields skipped on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WebContentTemplate implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID webcontenttemplateuuid;
	private String webcontenttemplatename;
	/**
	 * Kept as a plain string, and nothing here checks that it names an existing file.
	 */
	private String templatefile;
	/**
	 * WebContent carries this object alongside a separate template UUID, and neither is derived
	 * from the other.
	 */
	private FormTemplate formtemplate;
	
	
	public UUID getWebcontenttemplateuuid() {
		return webcontenttemplateuuid;
	}
	public void setWebcontenttemplateuuid(UUID webcontenttemplateuuid) {
		this.webcontenttemplateuuid = webcontenttemplateuuid;
	}
	public String getWebcontenttemplatename() {
		return webcontenttemplatename;
	}
	public void setWebcontenttemplatename(String webcontenttemplatename) {
		this.webcontenttemplatename = webcontenttemplatename;
	}
	public String getTemplatefile() {
		return templatefile;
	}
	public void setTemplatefile(String templatefile) {
		this.templatefile = templatefile;
	}
	public FormTemplate getFormtemplate() {
		return formtemplate;
	}
	public void setFormtemplate(FormTemplate formtemplate) {
		this.formtemplate = formtemplate;
	}
	

}
