/*
 * Declares target location data access: listing all or fetching one by UUID as strings, and saving
 * one with a typed response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.TargetLocation;
import net.velroto.core.model.TargetLocationResponse;
import net.velroto.core.model.Token;

public interface TargetLocationDAO {	
	
	public String getAll(Token token);

	public String getByUUID(Token token, UUID targetlocationuuid);

	public TargetLocationResponse post(Token token, TargetLocation targetlocation);
 
}
