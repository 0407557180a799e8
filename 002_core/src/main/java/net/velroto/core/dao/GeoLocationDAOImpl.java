/*
 * Runs read-only PostgreSQL functions for geographic data, binding the caller's token id to each
 * and returning the function's outjson column as a string. getAllCountry and getByUUID pass fixed
 * arguments. getByQueryParams turns the country and state lists of a GeoLocationQueryParameters
 * into PostgreSQL array literals before calling proc_view_geolocation_cities. Each call creates
 * its own NamedParameterJdbcTemplate over the injected data source and expects one result row.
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
public class GeoLocationDAOImpl implements GeoLocationDAO {
	
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getAllCountry(Token token) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		final String sql = "SELECT outjson AS json " + "from proc_view_country( "
				+ "   :token::t_pgpmessage "
				+ " ) ";
		

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		

		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();

		return response;
	}

	@Override
	public String getByQueryParams(Token token, GeoLocationQueryParameters queryparams) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		final String sql = "SELECT outjson AS json " + "from proc_view_geolocation_cities( "
				+ "   :token::t_pgpmessage, "
				+ "   :incountrynames::TEXT[], "
				+ "   :instatenames::TEXT[] "
				+ " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		// SUPPLY COUNTRYNAMES ARRAY
		if (queryparams.getCountrys().size() > 0) {
			List<String> clist = new ArrayList<String>();
			
			for (int j = 0; j < queryparams.getCountrys().size(); j++) {
				// Entries without a country name are skipped, so two countries of which one has a
				// null name yield a one-element array.
				if (queryparams.getCountrys().get(j).getCountryname() != null) {
					String cname = queryparams.getCountrys().get(j).getCountryname();
					clist.add(cname);
				}
			}
			
			// Each name is quoted in the array literal, so a name holding a comma stays one
			// element.
			String countryNames = clist.isEmpty() ? "{}" : PostgresqlJson.StringListToArray(clist);
			parameters.addValue("incountrynames", countryNames);
			
		} else {
			parameters.addValue("incountrynames", null);
		}

		// SUPPLY STATENAMES ARRAY
		if (queryparams.getStates().size() > 0) {

			List<String> slist = new ArrayList<String>();
			
			for (int j = 0; j < queryparams.getStates().size(); j++) {
				
				String sname = queryparams.getStates().get(j).getName().toString();
				slist.add(sname);
			}

			String stateNames = PostgresqlJson.StringListToArray(slist);

			parameters.addValue("instatenames", stateNames);

		} else {
			parameters.addValue("instatenames", null);
		}

		// The TEXT[] casts in the query parse each bound string literal into a PostgreSQL text
		// array.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();

		return response;

	}

	@Override
	public String getByUUID(Token token, UUID uuid) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		final String sql = "SELECT outjson AS json " + "from proc_view_geolocation( "
				+ "   :token::t_pgpmessage, "
				+ "   :ingeolocationuuid::t_uuid "
				+ " ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// The uuid is bound as text for the t_uuid cast and must not be null.
		parameters.addValue("ingeolocationuuid", uuid.toString());

		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();

		return response;

	}

}
