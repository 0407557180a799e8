/*
 * Declares session operations: an anonymous session from client id and key, a web mail session
 * from UUIDs and credentials, token validation against a client, and the client lookup for a
 * token.
 */
package net.velroto.core.dao;

import java.util.Date;
import java.util.UUID;

import net.velroto.core.model.Client;
import net.velroto.core.model.SessionResponse;
import net.velroto.core.model.Token;

public interface SessionDAO {
    
    SessionResponse postAnonymousSession(String clientId, String clientkey, Date date);

    SessionResponse postWebMailSession(UUID clientUuid, UUID authenticationuuid, UUID origindeviceuuid, String username, String password);
    
     SessionResponse validateSession(Token token, String clientId, String clientKey, Date expirationdate);
     
      Client getClientID(Token token);

    

    
    
}
