/*
 * Declares schedule operations: reads as raw JSON or as a Schedule list, a single read by UUID,
 * and a post returning a ScheduleResponse.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import net.velroto.core.model.Schedule;
import net.velroto.core.model.ScheduleResponse;
import net.velroto.core.model.Token;

public interface ScheduleDAO {
public String getAllString(Token token);

public List<Schedule> getAll(Token token);

public String getByUUID(Token token, UUID uuid);

public ScheduleResponse post(Token token, Schedule schedule);

}
