/*
 * Contract for advertising campaigns: the two reads return the database's JSON text as a plain
 * string, while post returns a parsed response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.AdvertisingCampaign;
import net.velroto.core.model.AdvertisingCampaignResponse;
import net.velroto.core.model.Token;

public interface AdvertisingCampaignDAO {

	public String getAll(Token token);    
	public String getByUUID(Token token,UUID uuid);
	public AdvertisingCampaignResponse post(Token token,AdvertisingCampaign advertisingcampaign);
}
