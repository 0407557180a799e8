/*
 * Declares folder reads as JSON text, a post that returns the folder and a delete that returns a
 * status Response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.DocumentFolder;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

public interface DocumentFolderDAO {
	
	public String getAll(Token token);
	
	public String getByUUID(Token token, UUID uuid);
	
	public DocumentFolder post(Token token, DocumentFolder documentfolder);
	
	public Response deleteByUUID(Token token, DocumentFolder documentfolder);
	
}
