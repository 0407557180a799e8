/*
 * Contract for creating a client from a session token.
 */
package net.velroto.core.dao;

import net.velroto.core.model.Client;
import net.velroto.core.model.Token;

public interface ClientDAO {
	public Client post(Token token, Client client);
}
