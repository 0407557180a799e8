package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import net.velroto.core.model.ScheduledTask;
import net.velroto.core.model.Token;

/**
 * Task lookups. getAllString returns the raw JSON and getAll returns the parsed list.
 */
public interface TaskDAO {

	public String getAllString(Token token);

	public List<ScheduledTask> getAll(Token token);

	public String getByUUID(Token token, UUID uuid);

	// Email lookup by task id rather than task uuid.
	ScheduledTask getEmailTask(Integer id);

}
