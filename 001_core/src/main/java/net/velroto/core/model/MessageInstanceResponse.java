/*
 * Response subtype, also marked Serializable directly, that carries a single MessageInstance,
 * which its getter returns as stored and which may be null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageInstanceResponse extends Response implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private MessageInstance messageinstance;

	public MessageInstance getMessageinstance() {
		return messageinstance;
	}

	public void setMessageinstance(MessageInstance messageinstance) {
		this.messageinstance = messageinstance;
	}

}
