/*
 * Fetches the client dashboard as JSON text by calling one PostgreSQL view function with the
 * session token's id_token. The injected data source is wrapped in a fresh template on each call.
 */
package net.velroto.core.dao;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@SuppressWarnings("rawtypes")
@Repository
public class DashboardDAOImpl implements DashboardDAO{

    private static final Logger logger = Logger.getLogger(DashboardDAOImpl.class);

    
	@SuppressWarnings("unchecked")
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getClientDashboard(Token token) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		// The token is the function's only argument, and outjson is aliased to json so
		// BeanPropertyRowMapper can fill JsonData.
		String sql = "SELECT outjson AS json from proc_view_client_dashboard( "
			+"  :token::t_pgpmessage "
			+" ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		
		// One row is required; no row or several rows make queryForObject throw instead of
		// returning null.
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, 
				BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();		
		
		return response;
	}
	
}
