/*
 * Contract for storing a competition and reading competitions back, either one by UUID or all of
 * them, with each call carrying a session token.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import net.velroto.core.model.Competition;
import net.velroto.core.model.Token;

public interface CompetitionDAO {

    Competition post(Token token, Competition competition);
    List<Competition> getByUUID(Token token, UUID uuid);
    List<Competition> getAll(Token token);  
  
    
}
