/*
 * Read-only contract that returns customer orders as JSON text.
 */
package net.velroto.core.dao;

import java.util.UUID;

import net.velroto.core.model.Token;

public interface CustomerOrderDAO {

    String getAll(Token token);

    String getByUUID(Token token, UUID uuid);
    
}
