/*
 * Contract for reading locations as JSON text, either all of them or one by uuid, and for saving
 * one location with a typed response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Location;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Token;

public interface LocationDAO {
	public String  					      getAll(Token 					  token);
	public String getByUUID(Token 					  token, 
					                        UUID                      uuid);
	public ObjectResponse<Location> post(Token 					  token, 
					                     Location                     location);
}
