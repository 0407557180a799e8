/*
 * Declares logo lookups and logo saving, each keyed by a session token and returning JSON text.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Logo;
import net.velroto.core.model.Token;

public interface LogoDAO 	
{
	public String getAll(Token token);
	public String getByUUID(Token token, UUID logouuid);	
	public String postLogo(Token token, Logo logo);
}
