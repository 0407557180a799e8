/*
 * Reads contact-method data through database procedures: all countries, addresses filtered by
 * country and state names, and one geolocation by uuid. Each method builds a
 * NamedParameterJdbcTemplate from the injected DataSource and binds the token id, which the SQL
 * casts to t_pgpmessage. It selects outjson aliased to json so BeanPropertyRowMapper fills
 * JsonData, and returns the JSON text unchanged. Only the address search reshapes its input,
 * turning name lists into array literals with PostgresqlJson.StringListToArray.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.GeoLocationQueryParameters;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PartyContactMethodDAOImpl implements PartyContactMethodDAO   
{
	/**
	 * Injected with the bean qualified dbDataSource, or replaced through the setter; read on every
	 * call.
	 */
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	public void setDataSource(DataSource dataSource) 
	{
		this.dataSource = dataSource;
	}
	
	//Party contact method  ------------------------------------------------------------------------------------- 
	//get all country in the database
	@Override
	public String getAllCountry(Token token)
    {   
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json from proc_view_country( " +	
				"   :token::t_pgpmessage " +				
				" ) ";
	
		MapSqlParameterSource parameters = new MapSqlParameterSource();	
		parameters.addValue("token", token.getid_token());
			
		//business
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		String response = json.getJson();
		return response;
    }
    
	//get address by country and state names
	@Override
	public String getAddressByQueryParams(Token token,GeoLocationQueryParameters queryparams) 
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json from proc_view_party_contact_method_address( " +
				"   :token::t_pgpmessage, " +
				"   :incountrynames::TEXT[], " +
				"   :instatenames::TEXT[] " +
				" ) ";
	
		// incountrynames and instatenames are bound in every branch below, so the SQL always has a
		// value for each placeholder.
		MapSqlParameterSource parameters = new MapSqlParameterSource();	
		parameters.addValue("token", token.getid_token());
			
		//incountrynames
		if (queryparams.getCountrys().size() > 0) {
			List<String> clist = new ArrayList<String>();
			for (int j = 0; j < queryparams.getCountrys().size(); j++)
			{
				// Each entry needs a non-null country name, since toString is called on it.
				String cname = queryparams.getCountrys().get(j).getCountryname().toString();
				clist.add(cname);
			}
			// For example, names [A, B] become "{"A","B"}" for the ::TEXT[] cast. Each name is
			// quoted, so a comma, brace, quote or backslash in it stays inside it.
			String countryNames = PostgresqlJson.StringListToArray(clist);
			parameters.addValue("incountrynames", countryNames);			
		} else {
			parameters.addValue("incountrynames", null);
		}
		//instatenames
		if (queryparams.getStates().size() > 0) {
			List<String> slist = new ArrayList<String>();
			for (int j = 0; j < queryparams.getStates().size(); j++)
			{
				String sname = queryparams.getStates().get(j).getName().toString();
				slist.add(sname);
			}
			String stateNames = PostgresqlJson.StringListToArray(slist);
			parameters.addValue("instatenames", stateNames);				
		} else {
			parameters.addValue("instatenames", null);
		}
		
		//business
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		String response = json.getJson();
		return response;
	}
	
	//get geolocation by uuid
	@Override
	public String getByUUID(Token token, UUID uuid) 
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json from proc_view_geolocation( " +
				"   :token::t_pgpmessage, " +
				"   :ingeolocationuuid::t_uuid " +
				" ) ";
	
		MapSqlParameterSource parameters = new MapSqlParameterSource();	
		parameters.addValue("token", token.getid_token());
		// uuid must be non-null because toString is called on it; the database casts the string to
		// t_uuid.
		parameters.addValue("ingeolocationuuid", uuid.toString());
				
		//business
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		String response = json.getJson();
		return response;
	}

}
