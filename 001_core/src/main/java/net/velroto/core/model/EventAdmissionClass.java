/*
 * Holds one admission class for an event as a bean that Jackson and Java serialization can both
 * handle. It carries an id, a name, a price in rrp, terms text, a start and end time, and a status
 * string, each read and written only through its own getter and setter.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/**
 * When Jackson reads this bean it skips unknown JSON properties, so payloads that carry extra
 * fields still bind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventAdmissionClass implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private UUID eventadmissionclassuuid;
    private String eventadmissionclassname;
    /**
     * BigDecimal keeps the price exact, and no scale or rounding is applied here.
     */
    private BigDecimal rrp;
    private String terms;
    /**
     * Start and end are separate java.util.Date values, and nothing here checks that the start
     * comes before the end.
     */
    private Date starttimestamp;
    private Date endtimestamp;
    private String status;

	public UUID getEventadmissionclassuuid() {
		return eventadmissionclassuuid;
	}
	public void setEventadmissionclassuuid(UUID eventadmissionclassuuid) {
		this.eventadmissionclassuuid = eventadmissionclassuuid;
	}
	public String getEventadmissionclassname() {
		return eventadmissionclassname;
	}
	public void setEventadmissionclassname(String eventadmissionclassname) {
		this.eventadmissionclassname = eventadmissionclassname;
	}
	public BigDecimal getRrp() {
		return rrp;
	}
	public void setRrp(BigDecimal rrp) {
		this.rrp = rrp;
	}
	public String getTerms() {
		return terms;
	}
	public void setTerms(String terms) {
		this.terms = terms;
	}
	public Date getStarttimestamp() {
		return starttimestamp;
	}
	public void setStarttimestamp(Date starttimestamp) {
		this.starttimestamp = starttimestamp;
	}
	public Date getEndtimestamp() {
		return endtimestamp;
	}
	public void setEndtimestamp(Date endtimestamp) {
		this.endtimestamp = endtimestamp;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
