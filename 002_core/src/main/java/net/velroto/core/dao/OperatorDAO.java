/*
 * Declares saving an operator for a party, keyed by session token.
 */
package net.velroto.core.dao;

import net.velroto.core.model.Party;
import net.velroto.core.model.Token;

public interface OperatorDAO 	{
			
	public Party post(Token token, Party operator);

}
