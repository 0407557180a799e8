/*
 * Response subtype, also marked Serializable directly, that carries one MessageRecipient; its
 * getter returns the stored value or null, and unknown JSON properties are ignored on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageRecipientResponse extends Response implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private MessageRecipient messagerecipient;

	public MessageRecipient getMessagerecipient() {
		return messagerecipient;
	}

	public void setMessagerecipient(MessageRecipient messagerecipient) {
		this.messagerecipient = messagerecipient;
	}

}
