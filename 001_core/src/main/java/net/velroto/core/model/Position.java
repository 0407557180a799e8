/*
 * Position bean bound by Jackson: a uuid, a code, a title, a description, notes, the Location it
 * sits at and a status, all stored through plain accessors.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Position implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID positionuuid;
	/**
	 * positioncode and title are separate texts; nothing here makes the code unique.
	 */
	private String positioncode;
	private String title;
	private String description;
	private String notes;
	/**
	 * The Location is held by reference and may be null; changes made to it through getLocation
	 * appear in this position.
	 */
	private Location location;
	private String status;

	public UUID getPositionuuid() {
		return positionuuid;
	}

	public void setPositionuuid(UUID positionuuid) {
		this.positionuuid = positionuuid;
	}

	public String getPositioncode() {
		return positioncode;
	}

	public void setPositioncode(String positioncode) {
		this.positioncode = positioncode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
