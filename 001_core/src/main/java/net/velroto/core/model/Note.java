/*
 * Serializable bean for a note: its UUID, title, content and status, the creator Party, and four
 * reference lists that tie the note to parties, items, events and competitions. Each reference
 * getter and the creator getter fall back to a new empty value when the field is null, so callers
 * can read or iterate without null checks. These fallbacks are built on each call and never
 * stored, so two calls on an unset field return two different objects.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Note implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID noteuuid;
	private String notetitle;
	private String notecontent;

	private Party creator;
	private List<Party> notepartyreferences;
	private List<Item> noteitemreferences;
	private List<Event> noteeventreferences;
	private List<Competition> notecompetitionreferences;

	private String status;

	public UUID getNoteuuid() {
		return noteuuid;
	}

	public void setNoteuuid(UUID noteuuid) {
		this.noteuuid = noteuuid;
	}

	public String getNotetitle() {
		return notetitle;
	}

	public void setNotetitle(String notetitle) {
		this.notetitle = notetitle;
	}

	public String getNotecontent() {
		return notecontent;
	}

	public void setNotecontent(String notecontent) {
		this.notecontent = notecontent;
	}

	/**
	 * When unset, returns a new empty list; adding a reference to it has no effect on the note, so
	 * collect the references and call setNotepartyreferences. The item, event and competition
	 * getters below work the same way.
	 */
	public List<Party> getNotepartyreferences() {
		if(notepartyreferences != null) {
			return notepartyreferences;
		} else {
			List<Party> response = new ArrayList<Party>();
			return response;
		}
	}

	public void setNotepartyreferences(List<Party> notepartyreferences) {
		this.notepartyreferences = notepartyreferences;
	}

	public List<Item> getNoteitemreferences() {
		if(noteitemreferences != null) {
			return noteitemreferences;
		} else {
			List<Item> response = new ArrayList<Item>();
			return response;
		}
	}

	public void setNoteitemreferences(List<Item> noteitemreferences) {
		this.noteitemreferences = noteitemreferences;
	}

	public List<Event> getNoteeventreferences() {
		if(noteeventreferences != null) {
			return noteeventreferences;
		} else {
			List<Event> response = new ArrayList<Event>();
			return response;
		}
	}

	public void setNoteeventreferences(List<Event> noteeventreferences) {
		this.noteeventreferences = noteeventreferences;
	}

	public List<Competition> getNotecompetitionreferences() {
		if(notecompetitionreferences != null) {
			return notecompetitionreferences;
		} else {
			List<Competition> response = new ArrayList<Competition>();
			return response;
		}
	}

	public void setNotecompetitionreferences(List<Competition> notecompetitionreferences) {
		this.notecompetitionreferences = notecompetitionreferences;
	}

	/**
	 * A null creator yields a new default Party on every call; assign the creator with setCreator
	 * for it to be kept.
	 */
	public Party getCreator() {
		if(creator != null) {
			return creator;
		} else {
			Party response = new Party();
			return response;
		}
	}

	public void setCreator(Party creator) {
		this.creator = creator;
	}

	/**
	 * Status is a free-form string with no default or validation here, so it is null until set.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
