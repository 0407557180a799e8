/*
 * Declares a single read that returns the caller's resources as a list.
 */
package net.velroto.core.dao;

import java.util.List;

import net.velroto.core.model.Resource;
import net.velroto.core.model.Token;

public interface ResourceDAO {
    
public List<Resource> getAll(Token token);
    
}
