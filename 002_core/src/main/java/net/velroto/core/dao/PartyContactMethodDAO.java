/*
 * Declares country listing, geolocation lookup by uuid and address search by country and state
 * names, each returning JSON text.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.GeoLocationQueryParameters;
import net.velroto.core.model.Token;

public interface PartyContactMethodDAO 	{
      public String getAllCountry(Token token);
      public String getByUUID(Token token, UUID uuid);
      public String getAddressByQueryParams(Token token, GeoLocationQueryParameters queryparams);  
	    
}
