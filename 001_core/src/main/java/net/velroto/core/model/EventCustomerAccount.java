/*
 * CustomerAccount with one Event attached; the event stays null until set, and Jackson ignores
 * unknown properties.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A customer account held for an event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCustomerAccount extends CustomerAccount {

	private static final long serialVersionUID = 1L;

	private Event event;

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}
}
