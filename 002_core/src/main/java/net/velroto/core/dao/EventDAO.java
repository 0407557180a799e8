/*
 * Declares the event data operations, each taking the caller's Token: saving an event, posting a
 * customer account's event registration, and lookups by event uuid, of all events and of one
 * customer account's registrations; getByUUIDString and getByUUID take the same arguments but
 * return a String and an Event.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.CustomerAccount;
import net.velroto.core.model.CustomerAccountResponse;
import net.velroto.core.model.Event;
import net.velroto.core.model.Token;

@SuppressWarnings({"all"})
public interface EventDAO {
	
	public Event post(Token token, Event event);
	
	public CustomerAccountResponse postCustomerEventRegistration(Token token, CustomerAccount customeraccount);
	
	public String getByUUIDString(Token token, UUID eventuuid);
	
	public Event getByUUID(Token token, UUID eventuuid);
	
	public String getAll(Token token);
	
	public String getCustomerRegistrations(Token token, UUID customeraccountuuid);

}
