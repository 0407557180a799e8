/*
 * Reads data model entities as JSON text from one PostgreSQL view function, with the session
 * token's id_token as its first argument. getAll passes NULL as the uuid and getByUUID passes the
 * given one. Both methods wrap the injected data source in a new template for each call.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@SuppressWarnings("rawtypes")
@Repository
public class DataModelEntityDAOImpl implements DataModelEntityDAO{

	@SuppressWarnings("unchecked")
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}


	@Override
	public String getAll(Token token) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		// NULL cast to t_uuid stands in for a specific entity uuid and is the only difference from
		// getByUUID.
		String sql = "SELECT outjson AS json from proc_view_datamodelEntity(  "
				+" :token::t_pgpmessage,  "
				+" NULL::t_uuid "
				+" ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		
		return response;
		
	}


	@Override
	public String getByUUID(Token token, UUID uuid) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		String sql = "SELECT outjson AS json from proc_view_datamodelEntity(  "
				+" :token::t_pgpmessage,  "
				+" :uuid::t_uuid "
				+" ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// The UUID object is bound as it is, not as a string as other lookups here do, and the
		// t_uuid cast then applies to it.
		parameters.addValue("uuid", uuid);
		
		// Exactly one row must come back, or queryForObject throws.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		
		return response;


	}

	
}
