/*
 * Serializable bean for an outgoing message: its text, sender Party, send-now flag, recipient
 * selection method, recipients, per-recipient instances, an Audience, a TargetLocation and a
 * Schedule. Five getters (sender, recipients, audience, target location and instances) return a
 * new default object or empty list when their field is null, while schedule and the scalar fields
 * return null. Those defaults are never stored, so edits made to them must be passed back through
 * the matching setter.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Message implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private UUID messageuuid;
	private String messagetext;
	private Date createdtimestamp;
	private Party fromparty;
	private Boolean sendnowflag;
	private String recipientselectionmethod;
	
	private List<MessageRecipient> messagerecipients;
	private List<MessageInstance> messageinstances;
	private Audience audience;
	private TargetLocation targetlocation;
	private Schedule schedule;
	public UUID getMessageuuid() {
		return messageuuid;
	}
	public void setMessageuuid(UUID messageuuid) {
		this.messageuuid = messageuuid;
	}
	public String getMessagetext() {
		return messagetext;
	}
	public void setMessagetext(String messagetext) {
		this.messagetext = messagetext;
	}

	public Date getCreatedtimestamp() {
		return createdtimestamp;
	}
	public void setCreatedtimestamp(Date createdtimestamp) {
		this.createdtimestamp = createdtimestamp;
	}
	/**
	 * A missing sender yields a new default Party rather than null, so code that reads the sender
	 * does not fail, but the Party it gets is not the one stored here.
	 */
	public Party getFromparty() {
		if(fromparty != null) {
			return fromparty;
		} else {
			Party response = new Party();
			return response;
		}
	}
	public void setFromparty(Party fromparty) {
		this.fromparty = fromparty;
	}

	/**
	 * Returns the live stored list when set, so adding to it updates this message; when unset, a
	 * new empty list is returned and any additions are discarded.
	 */
	public List<MessageRecipient> getMessagerecipients() {
		if(messagerecipients != null) {
			return messagerecipients;
		} else {
			List<MessageRecipient> recipients = new ArrayList<MessageRecipient>();
			return recipients;
		}
	}
	public void setMessagerecipients(List<MessageRecipient> messagerecipients) {
		this.messagerecipients = messagerecipients;
	}
	public Audience getAudience() {
		if (audience != null) {
			return audience;
		} else {
			return new Audience();
		}	
	}
	public void setAudience(Audience audience) {
		this.audience = audience;
	}
	public TargetLocation getTargetlocation() {
		if (targetlocation != null) {
			return targetlocation;
		} else {
			return new TargetLocation();
		}	
	}
	public void setTargetlocation(TargetLocation targetlocation) {
		this.targetlocation = targetlocation;
	}
	/**
	 * Unlike the other object getters here, this returns null when no schedule was set, so callers
	 * must check it before use.
	 */
	public Schedule getSchedule() {
		return schedule;
	}
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
	/**
	 * Boxed Boolean that is null when never set, and unboxing null in a condition throws a
	 * NullPointerException, so callers must test for null first.
	 */
	public Boolean getSendnowflag() {
		return sendnowflag;
	}
	public void setSendnowflag(Boolean sendnowflag) {
		this.sendnowflag = sendnowflag;
	}
	public String getRecipientselectionmethod() {
		return recipientselectionmethod;
	}
	public void setRecipientselectionmethod(String recipientselectionmethod) {
		this.recipientselectionmethod = recipientselectionmethod;
	}
	/**
	 * Same fallback as the recipient list: the stored list when present, otherwise a new empty
	 * list that is not kept.
	 */
	public List<MessageInstance> getMessageinstances() {
		if (messageinstances != null) {
			return messageinstances;
		} else {
			return new ArrayList<MessageInstance>();
		}	
	}
	public void setMessageinstances(List<MessageInstance> messageinstances) {
		this.messageinstances = messageinstances;
	}

}
