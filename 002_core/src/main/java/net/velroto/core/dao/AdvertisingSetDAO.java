/*
 * Contract for posting one advertising set and getting back a status response.
 */
package net.velroto.core.dao;

import net.velroto.core.model.AdvertisingSet;
import net.velroto.core.model.AdvertisingSetResponse;
import net.velroto.core.model.Token;

public interface AdvertisingSetDAO {
	public AdvertisingSetResponse post(Token token,AdvertisingSet advertisingset);
    
}
