/*
 * Carries a single TimePeriod as the payload of a Response subtype, with unknown JSON fields
 * ignored when parsed.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimePeriodResponse extends Response {

	private static final long serialVersionUID = 1L;
	
	private TimePeriod timeperiod;
	
	public TimePeriod getTimeperiod() {
		return timeperiod;
	}
	
	public void setTimeperiod(TimePeriod timeperiod) {
		this.timeperiod = timeperiod;
	}

}
