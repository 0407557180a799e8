/*
 * Contract for audiences: reading all of them or one by uuid as a String, and posting one for a
 * status response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Audience;
import net.velroto.core.model.AudienceResponse;
import net.velroto.core.model.Token;

public interface AudienceDAO {
	public String getAll(Token token);    
    public String getByUUID(Token token,UUID uuid);
    public AudienceResponse post(Token token,Audience audience);
}
