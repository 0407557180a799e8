/*
 * Declares two position reads, for all positions or one by uuid, returning JSON text, and a post
 * returning a typed ObjectResponse.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Position;
import net.velroto.core.model.Token;

public abstract interface PositionDAO {
	
	public abstract String getAll(Token token);
	public abstract String getByUUID(Token token, UUID uuid);
	public abstract ObjectResponse<Position> post(Token token, Position position);
	
}
