/*
 * Declares web content operations, each taking the session token: three list reads and an id
 * lookup returning strings, saves for page and email content, and a model data update.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.EmailWebContent;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContent;

public interface WebContentDAO {

	String getAll(Token token);
	
	String getAllWebpageWebcontent(Token token);
	
	String getAllEmailTemplateWebContent(Token token);
	
	String getByUUID(Token token, UUID uuid);

	WebContent post(Token token, WebContent webContent);
	
	EmailWebContent postEmailWebContent(Token token, EmailWebContent webContent);
	
	WebContent updateModelData(Token token, UUID uuid, String modeldata);
	

}
