/*
 * Declares media object lookups that return JSON text and a save that returns a parsed
 * MediaObjectResponse, all keyed by session token.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.MediaObject;
import net.velroto.core.model.MediaObjectResponse;
import net.velroto.core.model.Token;

public interface MediaObjectDAO 
{
	public String getAll(Token token);
	public String getByUUID(Token token, UUID mediaobjectuuid);
	public MediaObjectResponse post(Token token, MediaObject mediaObject);
		
}
