/*
 * Describes a piece of web content as a JSON-mapped bean: identity, name, sequence and status, a
 * free-form modeldata object, an assignment, a template held both as an object and by UUID, and
 * UUIDs of a web page, item, email template and blog article. Its only logic is in getModeldata,
 * which turns the stored object into JSON text with Gson so that Jackson can embed that text
 * unquoted.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WebContent implements Serializable {

	private static final long serialVersionUID = 1L;
	private UUID webcontentuuid;
	private String webcontentname;
	/**
	 * Sequence is a string, so sorting by it is textual and "10" comes before "2".
	 */
	private String sequence;
	private String status;
	private Object modeldata;

	private WebContentAssignment webcontentassignment;
	
	/**
	 * The template object and webcontenttemplateuuid are set separately, and neither setter
	 * updates the other.
	 */
	private WebContentTemplate webcontenttemplate;
	private UUID webcontenttemplateuuid;
	
	private UUID webpageuuid;
	private UUID itemuuid;
	
	private UUID emailtemplateuuid;
	private UUID blogarticleuuid;	
	
	public UUID getWebcontentuuid() {
		return webcontentuuid;
	}

	public void setWebcontentuuid(UUID webcontentuuid) {
		this.webcontentuuid = webcontentuuid;
	}

	public String getWebcontentname() {
		return webcontentname;
	}

	public void setWebcontentname(String webcontentname) {
		this.webcontentname = webcontentname;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	// Serialized as JSON text and emitted unquoted
    @JsonRawValue
	public Object getModeldata() {
        // A null modeldata stays null, so Jackson writes a JSON null.
        if(this.modeldata == null){
                return null;
        }
	    // A new Gson with default settings is built on each call, so Gson's defaults apply, such
	    // as leaving out null fields. A map holding title Hi gives {"title":"Hi"}, and a plain
	    // string abc comes back quoted as "abc", so the raw output stays valid JSON. Callers get
	    // this text, not the stored object.
	    Gson gson = new Gson();
			String json = gson.toJson(modeldata);
		    return json;
	}

	public void setModeldata(Object modeldata) {
		this.modeldata = modeldata;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public UUID getWebpageuuid() {
		return webpageuuid;
	}

	public void setWebpageuuid(UUID webpageuuid) {
		this.webpageuuid = webpageuuid;
	}

	public UUID getItemuuid() {
		return itemuuid;
	}

	public void setItemuuid(UUID itemuuid) {
		this.itemuuid = itemuuid;
	}

	public WebContentTemplate getWebcontenttemplate() {
		return webcontenttemplate;
	}

	public void setWebcontenttemplate(WebContentTemplate webcontenttemplate) {
		this.webcontenttemplate = webcontenttemplate;
	}

	public UUID getWebcontenttemplateuuid() {
		return webcontenttemplateuuid;
	}

	public void setWebcontenttemplateuuid(UUID webcontenttemplateuuid) {
		this.webcontenttemplateuuid = webcontenttemplateuuid;
	}

	public UUID getEmailtemplateuuid() {
		return emailtemplateuuid;
	}

	public void setEmailtemplateuuid(UUID emailtemplateuuid) {
		this.emailtemplateuuid = emailtemplateuuid;
	}

	public UUID getBlogarticleuuid() {
		return blogarticleuuid;
	}

	public void setBlogarticleuuid(UUID blogarticleuuid) {
		this.blogarticleuuid = blogarticleuuid;
	}

	public WebContentAssignment getWebcontentassignment() {
		return webcontentassignment;
	}

	public void setWebcontentassignment(
			WebContentAssignment webcontentassignment) {
		this.webcontentassignment = webcontentassignment;
	}


}
