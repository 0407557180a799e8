/*
 * Describes the ticket stock of one admission class for one event. It holds the event and
 * admission class ids, an embedded EventAdmissionClass, the maxtickets, ticketscommited and
 * availabletickets counts, a price and a status. Every accessor is a plain get or set with no
 * defaults or checks.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventTicket implements Serializable{
	private static final long serialVersionUID = 1L;
	private UUID eventuuid;
	/**
	 * The admission class id and the embedded eventadmissionclass object are set separately, and
	 * nothing here keeps them in step, so whoever changes one should set the other too.
	 */
	private UUID eventadmissionclassuuid;
    private EventAdmissionClass eventadmissionclass;
    /**
     * The three counts are boxed Integers that may be null, and this class never derives one count
     * from the others.
     */
    private Integer maxtickets;
    private Integer ticketscommited;
    private Integer availabletickets;
    /**
     * This rrp is a separate field from the rrp on EventAdmissionClass, and neither is copied from
     * the other here.
     */
    private BigDecimal rrp;
    private String status;

	public UUID getEventuuid() {
		return eventuuid;
	}
	public void setEventuuid(UUID eventuuid) {
		this.eventuuid = eventuuid;
	}
	public Integer getMaxtickets() {
		return maxtickets;
	}
	public void setMaxtickets(Integer maxtickets) {
		this.maxtickets = maxtickets;
	}
	public Integer getTicketscommited() {
		return ticketscommited;
	}
	public void setTicketscommited(Integer ticketscommited) {
		this.ticketscommited = ticketscommited;
	}
	public Integer getAvailabletickets() {
		return availabletickets;
	}
	public void setAvailabletickets(Integer availabletickets) {
		this.availabletickets = availabletickets;
	}
	public BigDecimal getRrp() {
		return rrp;
	}
	public void setRrp(BigDecimal rrp) {
		this.rrp = rrp;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public EventAdmissionClass getEventadmissionclass() {
		return eventadmissionclass;
	}
	public void setEventadmissionclass(EventAdmissionClass eventadmissionclass) {
		this.eventadmissionclass = eventadmissionclass;
	}
	public UUID getEventadmissionclassuuid() {
		return eventadmissionclassuuid;
	}
	public void setEventadmissionclassuuid(UUID eventadmissionclassuuid) {
		this.eventadmissionclassuuid = eventadmissionclassuuid;
	}
}
