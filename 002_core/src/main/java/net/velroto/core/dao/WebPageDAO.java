/*
 * Declares web page operations, each taking the session token: reads of all pages, by uuid or by
 * WebPageState returning strings, a save returning ObjectResponse, the main menu list, and
 * tracking for a page.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebPage;
import net.velroto.core.model.WebPageState;

public interface WebPageDAO {

	String getAll(Token token);
	
	String getByUUID(Token token, UUID uuid);
	
	String getBySate(Token token, WebPageState state);
	
	ObjectResponse<WebPage> postByUUID(Token token, WebPage webpage);
	
	List<WebPage> getMainMenu(Token token);
	
	Response postTrackingData(Token token, UUID webpageuuid);

}
