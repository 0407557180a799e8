/*
 * Contract for posting one advertisement under a session token and getting back a status response.
 */
package net.velroto.core.dao;

import net.velroto.core.model.Advertisement;
import net.velroto.core.model.AdvertisementResponse;
import net.velroto.core.model.Token;

public interface AdvertisementDAO {

	public AdvertisementResponse post(Token token,Advertisement Advertisement);

}
