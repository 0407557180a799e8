/*
 * Declares web content template reads returning strings: all, or one by uuid.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Token;

public interface WebContentTemplateDAO {

	String getAll(Token token);
	
	String getByUUID(Token token, UUID uuid);


}
