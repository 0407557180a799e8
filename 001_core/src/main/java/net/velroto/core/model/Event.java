/*
 * Serializable, Jackson-mapped event: identity, name and description, start and end times, ticket
 * counts, terms, an address and a sign-up email. It also holds lists of tickets, notes and web
 * pages, plus a status. Unknown JSON properties are ignored when reading. Bean Validation
 * annotations mark the id and name as required. Each list getter returns an empty list in place of
 * null, while address and sign-up email may come back null.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties (ignoreUnknown = true)
public class Event implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	// @NotNull and @Size are checked only when a validator runs; the setters accept null and any
	// length. A null description passes its @Size(max=254).
	@NotNull
	private UUID eventuuid;
	@NotNull
	@Size(max=254)
	private String eventname;
	@Size(max=254)
	private String eventdescription;
	private Date starttimestamp;
	private Date endtimestamp;
	// The three ticket counts are stored as given, and nothing here derives availabletickets from
	// the other two. For example, with 100 max and 30 committed, availabletickets stays at
	// whatever was last set rather than becoming 70.
	private Integer maxtickets;
	private Integer ticketscommited;
	private Integer availabletickets;
	private String eventterms;
	private Address address;
	private EmailMessage signupemail;
	private List<EventTicket> eventtickets;
	private List<Note> notes;
	private List<WebPage> webpages;
	private String status;


	public UUID getEventuuid() {
		return eventuuid;
	}
	public void setEventuuid(UUID eventuuid) {
		this.eventuuid = eventuuid;
	}
	public String getEventname() {
		return eventname;
	}
	public void setEventname(String eventname) {
		this.eventname = eventname;
	}
	public String getEventdescription() {
		return eventdescription;
	}
	public void setEventdescription(String eventdescription) {
		this.eventdescription = eventdescription;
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
	public Address getAddress() {
		return address;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public String getEventterms() {
		return eventterms;
	}
	public void setEventterms(String eventterms) {
		this.eventterms = eventterms;
	}
	
	public EmailMessage getSignupemail() {
		return signupemail;
	}
	public void setSignupemail(EmailMessage signupmessage) {
		this.signupemail = signupmessage;
	}
	// Like the other list getters below, a null field yields a new empty list that is not stored,
	// so additions to it are lost unless set back through setNotes.
	public List<Note> getNotes() {
		if (notes != null) {
			return notes;
		} else {
			return new ArrayList<Note>();
		}
	}
	public void setNotes(List<Note> notes) {
		this.notes = notes;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public List<WebPage> getWebpages() {
		if (webpages != null) {
			return webpages;
		} else {
			return new ArrayList<WebPage>();
		}

	}
	public void setWebpages(List<WebPage> webpages) {
		this.webpages = webpages;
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

	public List<EventTicket> getEventtickets() {
		if (eventtickets != null) {
			return eventtickets;
		} else {
			return new ArrayList<EventTicket>();
		}

	}

	public void setEventtickets(List<EventTicket> eventtickets) {
		this.eventtickets = eventtickets;
	}
	
}
