/*
 * Serializable, Jackson-mapped record of one document: identity, type, name, description, HTML
 * body, created and last-change timestamps and status. It also links to an owning Party and a
 * DocumentFolder. Unknown JSON properties are ignored when reading. All accessors are plain
 * get/set pairs except the owner and folder getters, which return empty objects in place of null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties (ignoreUnknown = true)
public class Document implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private UUID documentuuid;
	private String documenttype;
	private String documentname;
	private String documentdescription;
	private String html;
	private Date createdtimestamp;
	private Date lastchangetimestamp;
	private String status;
	private Party owner;
	// This folder link and DocumentFolder's documents list are separate references; nothing here
	// keeps the two sides in step.
	private DocumentFolder folder;


	
	public UUID getDocumentuuid() {
		return documentuuid;
	}
	public void setDocumentuuid(UUID documentuuid) {
		this.documentuuid = documentuuid;
	}
	public String getDocumentname() {
		return documentname;
	}
	public void setDocumentname(String documentname) {
		this.documentname = documentname;
	}
	public String getDocumentdescription() {
		return documentdescription;
	}
	public void setDocumentdescription(String documentdescription) {
		this.documentdescription = documentdescription;
	}
	public String getHtml() {
		return html;
	}
	public void setHtml(String html) {
		this.html = html;
	}
	public Date getCreatedtimestamp() {
		return createdtimestamp;
	}
	public void setCreatedtimestamp(Date createdtimestamp) {
		this.createdtimestamp = createdtimestamp;
	}
	public Date getLastchangetimestamp() {
		return lastchangetimestamp;
	}
	public void setLastchangetimestamp(Date lastchangetimestamp) {
		this.lastchangetimestamp = lastchangetimestamp;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	// A null owner yields a fresh Party that is not stored. Callers never see null, but the
	// reference alone cannot tell a missing owner from an empty one, and changes to the fallback
	// do not reach this document.
	public Party getOwner() {
		if (owner != null) {
			return owner;
		} else {
			Party response = new Party();
			return response;
		}

	}
	public void setOwner(Party owner) {
		this.owner = owner;
	}
	// Same fallback as getOwner: a new, unstored DocumentFolder when folder is null.
	public DocumentFolder getFolder() {
		if (folder != null) {
			return folder;
		} else {
			DocumentFolder response = new DocumentFolder();
			return response;
		}

	}
	
	public void setFolder(DocumentFolder folder) {
		this.folder = folder;
	}
	public String getDocumenttype() {
		return documenttype;
	}
	public void setDocumenttype(String documenttype) {
		this.documenttype = documenttype;
	}
	
}
