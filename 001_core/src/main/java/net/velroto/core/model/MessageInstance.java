/*
 * Serializable bean for one delivered copy of a message: message and tracking UUIDs, send time,
 * recipient Party, rendered message string, related event and transaction UUIDs, a URL and an
 * integer index. It has every field of MessageRecipient plus the last four. All getters return
 * stored values, so object fields are null until set.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageInstance implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID messageuuid;
	private UUID trackinguuid;
	private Date senttime;
	private Party recipient;
	private String messagestring;
	private UUID eventuuid;
	private UUID transactionuuid;
	private String url;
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
	public Date getSenttime() {
		return senttime;
	}
	public void setSenttime(Date senttime) {
		this.senttime = senttime;
	}
	/**
	 * Returns null when no recipient was set, unlike Message.getFromparty, which substitutes a new
	 * Party.
	 */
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
	public UUID getEventuuid() {
		return eventuuid;
	}
	public void setEventuuid(UUID eventuuid) {
		this.eventuuid = eventuuid;
	}
	public UUID getTransactionuuid() {
		return transactionuuid;
	}
	public void setTransactionuuid(UUID transactionuuid) {
		this.transactionuuid = transactionuuid;
	}
	/**
	 * Backed by the primitive int declared at the end of the class, so an instance that was never
	 * given an index reports 0 rather than null.
	 */
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	private int index;
}
