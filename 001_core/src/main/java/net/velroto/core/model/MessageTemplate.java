/*
 * Serializable bean for a message template: its name, UUID, a message type string and a list of
 * MessageField entries that describe the template's fields. Only the field list getter supplies a
 * default; the other getters return null until set.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageTemplate implements Serializable {

	private static final long serialVersionUID = 1L;
	private String messagetemplatename;
	private UUID messagetemplateuuid; 
	private String messagetype;  
	private List<MessageField> templatefields;
	public String getMessagetemplatename() {
		return messagetemplatename;
	}
	public void setMessagetemplatename(String messagetemplatename) {
		this.messagetemplatename = messagetemplatename;
	}
	public UUID getMessagetemplateuuid() {
		return messagetemplateuuid;
	}
	public void setMessagetemplateuuid(UUID messagetemplateuuid) {
		this.messagetemplateuuid = messagetemplateuuid;
	}
	public String getMessagetype() {
		return messagetype;
	}
	public void setMessagetype(String messagetype) {
		this.messagetype = messagetype;
	}
	/**
	 * With no list set, a new empty ArrayList is returned and not stored, so fields added to it
	 * are lost; build the list and pass it to setTemplatefields instead. When a list is set, the
	 * live list is returned and changes to it are kept.
	 */
	public List<MessageField> getTemplatefields() {
		if (templatefields != null) {
			return templatefields;
		} else {
			List<MessageField> fields = new ArrayList <MessageField>();
			return fields;
		}
	}
	public void setTemplatefields(List<MessageField> templatefields) {
		this.templatefields = templatefields;
	}

	
}
