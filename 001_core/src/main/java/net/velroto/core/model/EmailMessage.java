/*
 * Email-specific extension of Message carrying the subject, a copy-to-sender flag, the template,
 * brand and email service, and a reCAPTCHA response string. It also holds the website id, domain
 * name and static path, the web content entries, the attachments and a status. Unknown JSON
 * properties are ignored when reading. Only the web content and attachment getters differ from
 * plain accessors: both return an empty list in place of null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties (ignoreUnknown = true)
public class EmailMessage extends Message  {
	
	
	
	private static final long serialVersionUID = 1L;
	
	private String subject;
	// Boolean wrapper, so null stands for not set and differs from false; unboxing a null throws.
	private Boolean ccsender;
	private EmailTemplate emailtemplate;
	private Brand brand;
	private EmailService emailservice;
	private String recaptcharesponse;
	private UUID websiteuuid;
	private String domainname;
	private String staticpath;
	private List<EmailWebContent> webcontent; 
	private List<MessageAttachment> attachments;
	private String status;
	

	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public Boolean getCcsender() {
		return ccsender;
	}
	public void setCcsender(Boolean ccsender) {
		this.ccsender = ccsender;
	}
	public EmailTemplate getEmailtemplate() {
		return emailtemplate;
	}
	public void setEmailtemplate(EmailTemplate emailtemplate) {
		this.emailtemplate = emailtemplate;
	}
	
	public EmailService getEmailservice() {
		return emailservice;
	}
	public void setEmailservice(EmailService emailservice) {
		this.emailservice = emailservice;
	}
	public String getRecaptcharesponse() {
		return recaptcharesponse;
	}
	public void setRecaptcharesponse(String recaptcharesponse) {
		this.recaptcharesponse = recaptcharesponse;
	}
	// A null field yields a new empty list that is not stored, so elements added to the returned
	// list are lost; use setWebcontent to attach one.
	public List<EmailWebContent> getWebcontent() {
		if (webcontent != null) {
			return webcontent;
		} else {
			List<EmailWebContent> response = new ArrayList<EmailWebContent>();
			return response;
		}

	}
	public void setWebcontent(List<EmailWebContent> webcontent) {
		this.webcontent = webcontent;
	}
	public String getDomainname() {
		return domainname;
	}
	public void setDomainname(String domainname) {
		this.domainname = domainname;
	}
	public String getStaticpath() {
		return staticpath;
	}
	public void setStaticpath(String staticpath) {
		this.staticpath = staticpath;
	}
	public UUID getWebsiteuuid() {
		return websiteuuid;
	}
	public void setWebsiteuuid(UUID websiteuuid) {
		this.websiteuuid = websiteuuid;
	}
	public Brand getBrand() {
		return brand;
	}
	public void setBrand(Brand brand) {
		this.brand = brand;
	}
	// Same rule as getWebcontent: an empty list that is not stored stands in for null.
	public List<MessageAttachment> getAttachments() {
		if (attachments != null) {
			return attachments;
		} else {
			return new ArrayList<MessageAttachment>();
		}

	}
	public void setAttachments(List<MessageAttachment> attachments) {
		this.attachments = attachments;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
}
