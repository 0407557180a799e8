/*
 * Declares scheduled task reads: pending tasks needing no token, and the caller's tasks as JSON or
 * a list.
 */
package net.velroto.core.dao;

import java.util.List;

import net.velroto.core.model.ScheduledTask;
import net.velroto.core.model.Token;

public interface ScheduledTaskDAO {

    public List<ScheduledTask> getAllPending();

    public String getAllString(Token token) ;

    public List<ScheduledTask> getAll(Token token);
    
}
