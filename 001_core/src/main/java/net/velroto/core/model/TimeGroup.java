/*
 * Holds a named time group as a JSON-mapped bean: its UUID, name, description, status, a list of
 * TimePeriod entries and a list of TimeGroupSelector entries, with unknown JSON fields skipped on
 * read. The two list getters behave differently: timeperiods never comes back null, but
 * timegroupselectors can.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeGroup implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private UUID timegroupuuid;
	private String timegroupname;
	private String description;
	private String status;
	private List<TimePeriod> timeperiods;
	
	private List<TimeGroupSelector> timegroupselectors;
	
	public UUID getTimegroupuuid() {
		return timegroupuuid;
	}
	public void setTimegroupuuid(UUID timegroupuuid) {
		this.timegroupuuid = timegroupuuid;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * A null list gives a new empty ArrayList that is not stored, so adding to it leaves the group
	 * unchanged, and Jackson writes [] for such a group.
	 */
	public List<TimePeriod> getTimeperiods() {
		if(timeperiods != null){
			return this.timeperiods;
		}
		else {
			return new ArrayList<>();
		}
	}
	public void setTimeperiods(List<TimePeriod> timeperiods) {
		this.timeperiods = timeperiods;
	}
	public String getTimegroupname() {
		return timegroupname;
	}
	public void setTimegroupname(String timegroupname) {
		this.timegroupname = timegroupname;
	}
	/**
	 * Unlike getTimeperiods, this returns null when unset, so check it before iterating.
	 */
	public List<TimeGroupSelector> getTimegroupselectors() {
		return timegroupselectors;
	}
	public void setTimegroupselectors(List<TimeGroupSelector> timegroupselectors) {
		this.timegroupselectors = timegroupselectors;
	}
	
}
