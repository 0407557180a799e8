/*
 * Carries a single TimeGroup as the payload of a Response subtype, with unknown JSON fields
 * ignored when parsed.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeGroupResponse extends Response {

	private static final long serialVersionUID = 1L;
	
	private TimeGroup timegroup;
	
	public TimeGroup getTimegroup() {
		return timegroup;
	}
	
	public void setTimegroup(TimeGroup timegroup) {
		this.timegroup = timegroup;
	}

}
