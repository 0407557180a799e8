/*
 * Declares template operations: getAll and getByUUID return JSON text, and postByUUID returns the
 * saved template.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Token;
import net.velroto.core.model.WebPageTemplate;

public interface WebPageTemplateDAO {
	
	public String getAll(Token token);

	public String getByUUID(Token token, UUID uuid);

	public WebPageTemplate postByUUID(Token token,WebPageTemplate webpagetemplate);
	
}
