/*
 * Serializable, Jackson-mapped folder that groups Document objects under a name, description,
 * timestamps, status and owning Party. Unknown JSON properties are ignored when reading. Unlike
 * Document's owner and folder getters, every getter here returns its field directly, so documents
 * and owner can come back null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties (ignoreUnknown = true)
public class DocumentFolder implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private UUID documentfolderuuid;
	private String documentfoldername;
	private String documentfolderdescription;
	private Date createdtimestamp;
	private Date lastchangetimestamp;
	private List<Document> documents;
	private String status;
	private Party owner;


	
	public UUID getDocumentfolderuuid() {
		return documentfolderuuid;
	}
	public void setDocumentfolderuuid(UUID documentfolderuuid) {
		this.documentfolderuuid = documentfolderuuid;
	}
	public String getDocumentfoldername() {
		return documentfoldername;
	}
	public void setDocumentfoldername(String documentfoldername) {
		this.documentfoldername = documentfoldername;
	}
	public String getDocumentfolderdescription() {
		return documentfolderdescription;
	}
	public void setDocumentfolderdescription(String documentfolderdescription) {
		this.documentfolderdescription = documentfolderdescription;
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
	// Returns the stored list itself, or null when none was set, so callers must check for null
	// before iterating.
	public List<Document> getDocuments() {
		return documents;
	}
	public void setDocuments(List<Document> documents) {
		this.documents = documents;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	// Unlike Document.getOwner, there is no empty-Party fallback here, so a missing owner reads as
	// null.
	public Party getOwner() {
		return owner;
	}
	public void setOwner(Party owner) {
		this.owner = owner;
	}
	
	
	
}
