/*
 * Describes a reusable page template as a Jackson-bound bean: its name, state strings, template
 * URL and folder, a login requirement, a modal flag, a status and a FormTemplate for layout
 * options. WebPage holds one of these and also carries fields of the same names on its own.
 * Nothing here copies values between the two, so each side keeps its own values.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

/**
 * Unknown JSON properties are ignored during binding, so template payloads with extra fields still
 * deserialize.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebPageTemplate implements Serializable{

	private static final long serialVersionUID = 1L;

	private UUID webpagetemplateuuid;
	private String webpagetemplatename;
	private String state;
    private String templateurl;
    private String templatefolder;
    private String abstractstate;
    /**
     * This is held as a String, unlike modal, so it accepts whatever text the source supplies,
     * with no check here.
     */
    private String requireslogin;
    private FormTemplate layoutoptionsformtemplate;
    /**
     * This is a boxed Boolean, so null means unset and is distinct from false; callers that unbox
     * it must check for null first.
     */
    private Boolean modal;
    private String status;

	
	public UUID getWebpagetemplateuuid() {
		return webpagetemplateuuid;
	}
	public void setWebpagetemplateuuid(UUID webpagetemplateuuid) {
		this.webpagetemplateuuid = webpagetemplateuuid;
	}
	public String getWebpagetemplatename() {
		return webpagetemplatename;
	}
	public void setWebpagetemplatename(String webpagetemplatename) {
		this.webpagetemplatename = webpagetemplatename;
	}
	public String getTemplateurl() {
		return templateurl;
	}
	public void setTemplateurl(String templateurl) {
		this.templateurl = templateurl;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getAbstractstate() {
		return abstractstate;
	}
	public void setAbstractstate(String abstractstate) {
		this.abstractstate = abstractstate;
	}
	public String getRequireslogin() {
		return requireslogin;
	}
	public void setRequireslogin(String requireslogin) {
		this.requireslogin = requireslogin;
	}
	public FormTemplate getLayoutoptionsformtemplate() {
		return layoutoptionsformtemplate;
	}
	public void setLayoutoptionsformtemplate(FormTemplate layoutoptionsformtemplate) {
		this.layoutoptionsformtemplate = layoutoptionsformtemplate;
	}
	public Boolean getModal() {
		return modal;
	}
	public void setModal(Boolean modal) {
		this.modal = modal;
	}
	public String getTemplatefolder() {
		return templatefolder;
	}
	public void setTemplatefolder(String templatefolder) {
		this.templatefolder = templatefolder;
	}
	

}
