/*
 * Records where a piece of web content is assigned: the content's UUID, an assignment type and
 * status, a web page UUID, and for items, item categories, blog articles and positions both a
 * single UUID and a list of UUIDs. Nothing in the class ties a single field to its list, so
 * either, both or neither may be set. Unknown JSON fields are skipped on read.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WebContentAssignment implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private UUID webcontentassignmentuuid;
	private String webcontentassignmenttype;
	/**
	 * Identifies the assigned content as a bare UUID, separate from any WebContent object that
	 * holds this assignment.
	 */
	private UUID webcontentuuid;
	private UUID itemuuid; 
	/**
	 * The list setters store the caller's list itself, so later changes to that list show up here.
	 */
	private List<UUID> itemuuidlist;
	private UUID itemcategoryuuid;	
	private List<UUID> itemcategoryuuidlist; 	
	private UUID blogarticleuuid;		
	private List<UUID> blogarticleuuidlist;
	private UUID positionuuid;;
	private List<UUID> positionuuidlist;
	private UUID webpageuuid;
	private String status;
		
	public UUID getWebcontentassignmentuuid() {
		return webcontentassignmentuuid;
	}
	public void setWebcontentassignmentuuid(UUID webcontentassignmentuuid) {
		this.webcontentassignmentuuid = webcontentassignmentuuid;
	}
	public UUID getWebcontentuuid() {
		return webcontentuuid;
	}
	public void setWebcontentuuid(UUID webcontentuuid) {
		this.webcontentuuid = webcontentuuid;
	}
	public String getWebcontentassignmenttype() {
		return webcontentassignmenttype;
	}
	public void setWebcontentassignmenttype(String webcontentassignmenttype) {
		this.webcontentassignmenttype = webcontentassignmenttype;
	}
	public UUID getItemuuid() {
		return itemuuid;
	}
	public void setItemuuid(UUID itemuuid) {
		this.itemuuid = itemuuid;
	}
	/**
	 * Like the other three list getters, this never returns null. A null list gives a new empty
	 * ArrayList that is not stored, so adding to it leaves the assignment unchanged, and Jackson
	 * writes [] for it. Only the setter attaches a list.
	 */
	public List<UUID> getItemuuidlist() {
		if (itemuuidlist != null) {
			return itemuuidlist;
		}
		else {
			return new ArrayList<>();
		}	
	}
	public void setItemuuidlist(List<UUID> itemuuidlist) {
		this.itemuuidlist = itemuuidlist;
	}
	/**
	 * Item category and its list follow the same single-plus-list pattern as the item fields.
	 */
	public UUID getItemcategoryuuid() {
		return itemcategoryuuid;
	}
	public void setItemcategoryuuid(UUID itemcategoryuuid) {
		this.itemcategoryuuid = itemcategoryuuid;
	}
	public List<UUID> getItemcategoryuuidlist() {
		if (itemcategoryuuidlist != null) {
			return itemcategoryuuidlist;
		}
		else {
			return new ArrayList<>();
		}	
	}
	public void setItemcategoryuuidlist(List<UUID> itemcategoryuuidlist) {
		this.itemcategoryuuidlist = itemcategoryuuidlist;
	}
	public UUID getBlogarticleuuid() {
		return blogarticleuuid;
	}
	public void setBlogarticleuuid(UUID blogarticleuuid) {
		this.blogarticleuuid = blogarticleuuid;
	}
	public List<UUID> getBlogarticleuuidlist() {
		if (blogarticleuuidlist != null) {
			return blogarticleuuidlist;
		}
		else {
			return new ArrayList<>();
		}	
	}
	public void setBlogarticleuuidlist(List<UUID> blogarticleuuidlist) {
		this.blogarticleuuidlist = blogarticleuuidlist;
	}
	public UUID getPositionuuid() {
		return positionuuid;
	}
	public void setPositionuuid(UUID positionuuid) {
		this.positionuuid = positionuuid;
	}
	public List<UUID> getPositionuuidlist() {
		if (positionuuidlist != null) {
			return positionuuidlist;
		}
		else {
			return new ArrayList<>();
		}	
	}
	public void setPositionuuidlist(List<UUID> positionuuidlist) {
		this.positionuuidlist = positionuuidlist;
	}
	public UUID getWebpageuuid() {
		return webpageuuid;
	}
	public void setWebpageuuid(UUID webpageuuid) {
		this.webpageuuid = webpageuuid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
