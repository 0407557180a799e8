/*
 * Bean that links a FileObject to a message by its UUID and adds a status string, with unknown
 * JSON properties ignored on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageAttachment {

	private static final long serialVersionUID = 1L;
	
	private UUID messageuuid;
	private FileObject fileobject;
	private String status;
	public UUID getMessageuuid() {
		return messageuuid;
	}
	public void setMessageuuid(UUID messageuuid) {
		this.messageuuid = messageuuid;
	}
	/**
	 * Returns null when no file object was set; no default is substituted.
	 */
	public FileObject getFileobject() {
		return fileobject;
	}
	public void setFileobject(FileObject fileobject) {
		this.fileobject = fileobject;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
