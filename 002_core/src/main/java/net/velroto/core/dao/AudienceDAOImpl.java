/*
 * Reads and saves audiences through database procedures. Each method builds a
 * NamedParameterJdbcTemplate on the injected data source and binds the session token and its other
 * arguments as named parameters, which the SQL casts to database types. The single outjson column
 * is mapped into JsonData. The two reads return that JSON text unchanged and differ only in
 * whether the audience uuid argument is NULL. post saves the audience first, and only when the
 * parsed status is OK does it save each selector under the uuid the procedure returned. It then
 * swaps the response's selector list for the selectors the procedure accepted.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Audience;
import net.velroto.core.model.AudienceResponse;
import net.velroto.core.model.AudienceSelector;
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
public class AudienceDAOImpl implements AudienceDAO {
	
	/**
	 * The data source is chosen by bean qualifier, and the setter below lets a caller replace it.
	 */
	@Autowired @Qualifier("dbDataSource")
	private DataSource dataSource;
	
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getAll(Token token) {

		// A new template wraps the shared data source on every call, so no query state is kept
		// between calls.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_view_audience("
				+ "    :token::t_pgpmessage,"
				+ "    NULL::t_uuid "
				+ " ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token", token.getid_token());
				
		// queryForObject expects exactly one row, and Spring throws if the procedure yields none
		// or several. BeanPropertyRowMapper fills JsonData's json property from the column aliased
		// json.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;
	}

	@Override
	public String getByUUID(Token token, UUID uuid) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_view_audience("
				+ "    :token::t_pgpmessage,"
				+ "    :inaudienceuuid::t_uuid "
				+ " ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token", token.getid_token());
		// The uuid is bound as text and cast to t_uuid in SQL, so a null uuid fails here on
		// toString.
		parameters.addValue("inaudienceuuid", uuid.toString());
								
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;
	}

	@Override
	public AudienceResponse post(Token token, Audience audience) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_post_audience("
				+ "    :token::t_pgpmessage,"
				+ "    :inaudienceuuid::t_uuid,"
				+ "   :inaudiencename::t_name,"
				+ "    :instatus::t_status "
				+ " ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token", token.getid_token());
		// Both branches bind the key, so the named parameter always exists and a missing uuid
		// reaches the procedure as SQL NULL.
		if (audience.getAudienceuuid()!=null) {
			parameters.addValue("inaudienceuuid", audience.getAudienceuuid());
		}
		else {
			parameters.addValue("inaudienceuuid", null);	
		}
		parameters.addValue("inaudiencename", audience.getAudiencename());
		parameters.addValue("instatus", audience.getStatus());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		AudienceResponse response = PostgresqlJson.jsonToAudienceResponse(json);
		
		// Selectors are written only when the audience save reports OK, compared ignoring case.
		// Otherwise the parsed response is returned as is.
		if (response.getStatus().equalsIgnoreCase("OK")) {		

			List<AudienceSelector> newlocationselectors  = new ArrayList<AudienceSelector>();
		
			// Each selector is its own procedure call. The selector list must be non-null, and the
			// SQL text is rebuilt with the same contents on each pass.
			for (int i=0;i < audience.getAudienceselectors().size(); i++) {
			sql = "SELECT outjson AS json from proc_post_audienceselector("
					+ "    :token::t_pgpmessage,"
					+ "    :inaudienceuuid::t_uuid,"
					+ "   :inaudienceselectortype::t_audienceselectortype,"
					+ "    :inexcludeflag::t_flag,"
					+ "   :inselections::t_text,"
					+ "    :inudfselections::JSON,"
					+ "    :instatus::t_status "
					+ " ) ";
		
		MapSqlParameterSource sparameters = new MapSqlParameterSource();
		
		sparameters.addValue("token", token.getid_token());
		// The uuid comes from the response rather than the input, so a new audience's selectors
		// attach to the uuid the database just generated.
		sparameters.addValue("inaudienceuuid", response.getAudience().getAudienceuuid());
		sparameters.addValue("inaudienceselectortype", audience.getAudienceselectors().get(i).getAudienceselectortype());
		sparameters.addValue("inexcludeflag", audience.getAudienceselectors().get(i).getExcludeflag());
		sparameters.addValue("instatus", audience.getAudienceselectors().get(i).getStatus());
		sparameters.addValue("inudfselections", audience.getAudienceselectors().get(i).getUdfselections());
		

		// Each selection is turned into a string with toString. For example, selections [a, b]
		// become the list ["a","b"] before conversion. An empty list binds NULL instead of an
		// empty array.
		if (audience.getAudienceselectors().get(i).getSelections().size()>0) {
			
			List<String> clist = new ArrayList<String>(); 
			
			for(int j=0; j < audience.getAudienceselectors().get(i).getSelections().size(); j++) {
				String cname = audience.getAudienceselectors().get(i).getSelections().get(j).toString();
				clist.add(cname);
			}
			
			// turn the list text into a Postgres array literal
			String str = PostgresqlJson.StringListToArray(clist);
			 
			sparameters.addValue("inselections",str);
		} else {
			sparameters.addValue("inselections",null);
		}
		
		// Only a selector the procedure answers OK is copied into the response.
		json = namedParameterJdbcTemplate.queryForObject(sql, sparameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		if (PostgresqlJson.jsonToResponse(json.getJson()).getStatus().equalsIgnoreCase("OK")) {
			newlocationselectors.add(audience.getAudienceselectors().get(i));
		}
		
		}
			// With three selectors where two return OK, the response lists those two. The list is
			// replaced even when none succeed.
			response.getAudience().setAudienceselectors(newlocationselectors);
		}
		return response;
	}

}
