/*
 * Plain bean for a schedule, written both by Java serialization and by Jackson, which skips
 * unknown JSON properties on read. The timing is held in several independent forms: five separate
 * field strings (minutes, hours, days, weekdays, months), a single cronExpression string, a
 * one-off runoncetimestamp and a frequency count. No method here builds one form from another or
 * checks that they agree, so code that changes one form must update the others itself.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Schedule implements Serializable {

	private static final long serialVersionUID = 1L;

	private UUID scheduleuuid;
	private String schedulename;
	private String scheduletype;
	/**
	 * Any text is accepted for these five fields; nothing here parses or range-checks them, so bad
	 * values only surface in whatever reads them.
	 */
	private String minutes;
	private String hours;
	private String days;
	private String weekdays;
	private String months;
	private Date runoncetimestamp;
	/**
	 * Boxed Integer, so it is null until set; callers that unbox it must check first.
	 */
	private Integer frequency;
	/**
	 * Neither timestamp is filled in automatically. The getters return the stored mutable Date
	 * itself, so changing a returned Date changes this schedule.
	 */
	private Date createdtimestamp;
	private Date lastchangedtimestamp;
	private String status;
	private String cronExpression;

	public UUID getScheduleuuid() {
		return scheduleuuid;
	}
	public void setScheduleuuid(UUID scheduleuuid) {
		this.scheduleuuid = scheduleuuid;
	}
	public String getSchedulename() {
		return schedulename;
	}
	public void setSchedulename(String schedulename) {
		this.schedulename = schedulename;
	}
	public String getScheduletype() {
		return scheduletype;
	}
	public void setScheduletype(String scheduletype) {
		this.scheduletype = scheduletype;
	}
	public String getMinutes() {
		return minutes;
	}
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public String getWeekdays() {
		return weekdays;
	}
	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}
	public String getMonths() {
		return months;
	}
	public void setMonths(String months) {
		this.months = months;
	}
	public Date getRunoncetimestamp() {
		return runoncetimestamp;
	}
	public void setRunoncetimestamp(Date runoncetimestamp) {
		this.runoncetimestamp = runoncetimestamp;
	}
	public Integer getFrequency() {
		return frequency;
	}
	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}
	public Date getCreatedtimestamp() {
		return createdtimestamp;
	}
	public void setCreatedtimestamp(Date createdtimestamp) {
		this.createdtimestamp = createdtimestamp;
	}
	public Date getLastchangedtimestamp() {
		return lastchangedtimestamp;
	}
	public void setLastchangedtimestamp(Date lastchangedtimestamp) {
		this.lastchangedtimestamp = lastchangedtimestamp;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCronExpression() {
		return cronExpression;
	}
	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}
}
