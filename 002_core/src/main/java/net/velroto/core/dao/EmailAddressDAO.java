/*
 * Declares posting an email address for a party or for a website device, each returning the
 * address.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.EmailAddress;
import net.velroto.core.model.Token;

public interface EmailAddressDAO {

	public EmailAddress postPartyEmailAddress(Token token, EmailAddress emailaddress, UUID partyuuid);
	
	public EmailAddress postWebsitEmailAddress(Token token, EmailAddress emailaddress, UUID deviceuuid);	
		
	
}
