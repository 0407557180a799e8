package net.velroto.core.dao;

import net.velroto.core.model.Token;

public interface DashboardDAO {

	/**
	 * Returns the database's JSON text for the session in the token, without parsing it.
	 */
	public String getClientDashboard(Token token);
	
}
