/*
 * Time span bean bound by Jackson: its own uuid, the uuid of the group it belongs to, a weekday,
 * start and end times and a status.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.UUID;

/**
 * A time span on a weekday inside a time group; times are text such as 09:00.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimePeriod implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID timeperioduuid;
	/**
	 * The group is referenced only by uuid, not as an object, so loading the group is left to the
	 * caller.
	 */
	private UUID timegroupuuid;
	private String weekday;
	/**
	 * Times stay text and are never parsed or compared here; an end earlier than the start, or a
	 * weekday in any spelling, is accepted.
	 */
	private String starttime;
	private String endtime;
	private String status;

	public UUID getTimeperioduuid() {
		return timeperioduuid;
	}

	public void setTimeperioduuid(UUID timeperioduuid) {
		this.timeperioduuid = timeperioduuid;
	}

	public UUID getTimegroupuuid() {
		return timegroupuuid;
	}

	public void setTimegroupuuid(UUID timegroupuuid) {
		this.timegroupuuid = timegroupuuid;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
