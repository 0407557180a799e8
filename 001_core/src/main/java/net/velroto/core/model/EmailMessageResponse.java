/*
 * Jackson response envelope that adds one EmailMessage to whatever Response carries and declares
 * Serializable itself. Unknown JSON properties are ignored when reading.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties (ignoreUnknown = true)
public class EmailMessageResponse extends Response implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private EmailMessage emailmessage;




	public EmailMessage getEmailmessage() {
		return emailmessage;
	}

	public void setEmailmessage(EmailMessage emailmessage) {
		this.emailmessage = emailmessage;
	};

	
	
}
