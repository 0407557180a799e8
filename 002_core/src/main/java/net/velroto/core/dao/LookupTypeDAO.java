/*
 * Declares fetching all lookup types for a session token.
 */
package net.velroto.core.dao;

import net.velroto.core.model.LookupTypes;
import net.velroto.core.model.Token;

public interface LookupTypeDAO 	{
	public LookupTypes getAll(Token token);
	
}
