/*
 * Response envelope carrying one Schedule, null when absent; Jackson ignores properties this class
 * does not declare.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleResponse extends Response {

	private static final long serialVersionUID = 1L;

	private Schedule schedule;

	public Schedule getSchedule() {
		return schedule;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}
}
