/*
 * Serializable bean that records one recipient of a message: the message UUID, a tracking UUID,
 * when it was sent, the recipient Party and the rendered message string. Message holds a list of
 * these, and the getters here return stored values with no defaults, so each is null until set.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageRecipient implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID messageuuid;
	private UUID trackinguuid;
	private Date senttime;
	private Party recipient;
	private String messagestring;
	public UUID getMessageuuid() {
		return messageuuid;
	}
	public void setMessageuuid(UUID messageuuid) {
		this.messageuuid = messageuuid;
	}
	public UUID getTrackinguuid() {
		return trackinguuid;
	}
	public void setTrackinguuid(UUID trackinguuid) {
		this.trackinguuid = trackinguuid;
	}
	/**
	 * Returns the stored Date reference, so changing the result changes this record's send time.
	 */
	public Date getSenttime() {
		return senttime;
	}
	public void setSenttime(Date senttime) {
		this.senttime = senttime;
	}
	public Party getRecipient() {
		return recipient;
	}
	public void setRecipient(Party recipient) {
		this.recipient = recipient;
	}
	public String getMessagestring() {
		return messagestring;
	}
	public void setMessagestring(String messagestring) {
		this.messagestring = messagestring;
	}
	
}
