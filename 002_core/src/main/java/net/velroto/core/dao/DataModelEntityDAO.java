/*
 * Declares reads of data model entities, all or by uuid, as JSON text.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Token;

public interface DataModelEntityDAO {
	
	public String getAll(Token token);
	
	public String getByUUID(Token token, UUID uuid);
	

	
}
