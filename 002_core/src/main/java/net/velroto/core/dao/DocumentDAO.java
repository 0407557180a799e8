/*
 * Declares document reads as JSON text, plus a post that returns the document and a delete that
 * returns a status Response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Document;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

public interface DocumentDAO {
	
	public String getAll(Token token);
	
	public String getByUUID(Token token, UUID uuid);
	
	public Document post(Token token, Document document);
	
	public Response deleteByUUID(Token token, Document document);
	
}
