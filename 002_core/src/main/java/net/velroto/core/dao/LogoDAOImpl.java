/*
 * Reads and writes logos by calling database procedures through a NamedParameterJdbcTemplate built
 * on the injected DataSource at each call. Each method binds the token's id as a named parameter,
 * which the SQL casts to t_pgpmessage. It selects the single outjson column aliased to json, so
 * BeanPropertyRowMapper can fill JsonData, and returns that JSON text unchanged. getAll and
 * getByUUID call the same view procedure and differ only in whether the uuid argument is NULL.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Logo;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class LogoDAOImpl implements LogoDAO   
{
	/**
	 * Filled by Spring with the bean qualified dbDataSource; the setter lets it be replaced, and
	 * every method reads it at call time.
	 */
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	public void setDataSource(DataSource dataSource) 
	{
		this.dataSource = dataSource;
	}
	
	//Logo ------------------------------------------------------------------------------------- 
    @Override
	public String getAll(Token token)
    {   	
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json from proc_view_logo( " +
				"   :token::t_pgpmessage, " +
				"   NULL::t_uuid " +
				" ) ";
	
		MapSqlParameterSource parameters = new MapSqlParameterSource();	
		parameters.addValue("token", token.getid_token());
				
		//business
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		String response = json.getJson();
		return response;
    }
    
    @Override
	public String getByUUID(Token token, UUID uuid)
    {  	  	
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json from proc_view_logo( " +
				"   :token::t_pgpmessage, " +
				"   :inlogouuid::t_uuid " +
				" ) ";
	
		MapSqlParameterSource parameters = new MapSqlParameterSource();	
		parameters.addValue("token", token.getid_token());
		// uuid must not be null, since toString is called on it; the database casts the string to
		// t_uuid.
		parameters.addValue("inlogouuid", uuid.toString());
				
		//business
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		String response = json.getJson();
		return response;
    }

	@Override
	public String postLogo(Token token, Logo logo) 
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json from proc_post_logo( " +
				"   :token::t_pgpmessage, " +
				"   :inlogouuid::t_uuid," +
				"   :inlogoname::t_name, " +
				"   :inbranduuid::t_uuid," +
				"   :instatus::t_status " +
				" ) ";
	
		MapSqlParameterSource parameters = new MapSqlParameterSource();	
		parameters.addValue("token", token.getid_token());
		
		//inlogouuid
		if (logo.getLogouuid() != null) {
			parameters.addValue("inlogouuid", logo.getLogouuid());
		} else {
			parameters.addValue("inlogouuid", null);
		}
		
		parameters.addValue("inlogoname", logo.getLogoname());	
		parameters.addValue("inbranduuid", logo.getBranduuid());			
		parameters.addValue("instatus", logo.getStatus());
				
		//business
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		String response = json.getJson();
		return response;
	}
}
