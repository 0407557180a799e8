/*
 * Declares website operations: most take a session token, while getWebsiteInitData and getConfig
 * take only the website uuid.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Token;
import net.velroto.core.model.Website;

public interface WebsiteDAO {
	
	public String getAll(Token token);

	public Website postByUUID(Token token,Website website);
	
	public String getWebsiteInitData(UUID websiteuuid);
	
	public String getWebsiteString(Token token, UUID websiteuuid);
	
	public Website getWebsiteByUUID(Token token, UUID websiteuuid);
	
	public String getConfig(UUID websiteuuid);
	
}
