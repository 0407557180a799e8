/*
 * Serializable, Jackson-mapped description of an email template. It holds the template's type and
 * name, a URL with URL parameters, a template file name, message text and subject. It also names
 * the brand, email service and website it belongs to, and carries web content entries and a
 * status. Unknown JSON properties are ignored when reading. All getters return their fields
 * directly except getWebcontent, which never returns null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties (ignoreUnknown = true)
public class EmailTemplate implements Serializable  {
	
	private static final long serialVersionUID = 1L;
	
	private UUID emailtemplateuuid;
	private String emailtemplatetype;
	private String emailtemplatename;
	private String url;
	// urlparams is kept as one string apart from url; nothing here joins or parses the two.
	private String urlparams;
	private String templatefile;
	private String messagetext;
	private String subject;
	private Brand brand;
	private EmailService emailservice;
	private Website website;
	// Holds plain WebContent, while EmailMessage holds EmailWebContent, the subclass that adds a
	// message uuid.
	private List<WebContent> webcontent;
	private String status;
	
	
	public UUID getEmailtemplateuuid() {
		return emailtemplateuuid;
	}
	public void setEmailtemplateuuid(UUID emailtemplateuuid) {
		this.emailtemplateuuid = emailtemplateuuid;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrlparams() {
		return urlparams;
	}
	public void setUrlparams(String urlparams) {
		this.urlparams = urlparams;
	}
	public String getTemplatefile() {
		return templatefile;
	}
	public void setTemplatefile(String templatefile) {
		this.templatefile = templatefile;
	}
	public String getMessagetext() {
		return messagetext;
	}
	public void setMessagetext(String messagetext) {
		this.messagetext = messagetext;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getEmailtemplatename() {
		return emailtemplatename;
	}
	public void setEmailtemplatename(String emailtemplatename) {
		this.emailtemplatename = emailtemplatename;
	}
	public Website getWebsite() {
		return website;
	}
	public void setWebsite(Website website) {
		this.website = website;
	}

	public String getEmailtemplatetype() {
		return emailtemplatetype;
	}

	public void setEmailtemplatetype(String emailtemplatetype) {
		this.emailtemplatetype = emailtemplatetype;
	}

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public EmailService getEmailservice() {
		return emailservice;
	}

	public void setEmailservice(EmailService emailservice) {
		this.emailservice = emailservice;
	}


	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	// An unset list comes back as a new empty list that is not stored. Adding to it leaves the
	// template unchanged; setWebcontent is the way to attach entries.
	public List<WebContent> getWebcontent() {
		if (webcontent != null) {
			return webcontent;
		} else {
			return new ArrayList<WebContent>();
		}

	}
	
	public void setWebcontent(List<WebContent> webcontent) {
		this.webcontent = webcontent;
	}
	
}
