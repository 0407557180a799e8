/*
 * Pairs an EventTicket with a Party for one signup, as a Jackson-readable bean.
 */
package net.velroto.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventSignup implements Serializable{
	private static final long serialVersionUID = 1L;
	
    private EventTicket eventticket;
    /**
     * When no party is set, this returns a new Party that is never stored, and each call gives a
     * different one. Changes made to it are lost unless the Party is passed to setParty.
     */
    public Party getParty() {
    	if (party != null) return party;
    	Party prty =  new Party();
    	return prty;
    }
	public void setParty(Party party) {
		this.party = party;
	}
	private Party party;
	
	

	public EventTicket getEventticket() {
		return eventticket;
	}

	public void setEventticket(EventTicket eventticket) {
		this.eventticket = eventticket;
	}
}
