/*
 * Declares posting a TimeGroup under a session token, answered by a TimeGroupResponse.
 */
package net.velroto.core.dao;

import net.velroto.core.model.TimeGroup;
import net.velroto.core.model.TimeGroupResponse;
import net.velroto.core.model.Token;

public interface TimeGroupDAO {

	public TimeGroupResponse post(Token token, TimeGroup timegroup);

}
