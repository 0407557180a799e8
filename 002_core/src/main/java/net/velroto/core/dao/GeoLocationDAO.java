/*
 * Declares read-only lookups of country and location data, each taking the caller's token and
 * returning JSON text.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.GeoLocationQueryParameters;
import net.velroto.core.model.Token;

public interface GeoLocationDAO {

	String getAllCountry(Token token);

	String getByQueryParams(Token token, GeoLocationQueryParameters queryparams);
	
	String getByUUID(Token token, UUID uuid);
	
}
