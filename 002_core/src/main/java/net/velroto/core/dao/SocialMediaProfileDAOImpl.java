/*
 * Reads and saves social media profiles through PostgreSQL procedures, using a
 * NamedParameterJdbcTemplate built per call on the injected dbDataSource. getAll returns the
 * procedure's JSON text unparsed. post converts the procedure's JSON into a
 * SocialMediaProfileResponse via PostgresqlJson. postList calls post once per element and gathers
 * the profiles whose response reports OK.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.SocialMediaProfile;
import net.velroto.core.model.SocialMediaProfileResponse;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class SocialMediaProfileDAOImpl implements SocialMediaProfileDAO {

	private static final Logger logger = Logger.getLogger(SocialMediaProfileDAOImpl.class);
	
	@Autowired @Qualifier("dbDataSource")
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	
	@Override
	public String getAll(Token token) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		// The second procedure argument is fixed to a NULL of type t_uuid; only the token is bound
		// from Java.
		String sql = 
				"SELECT outjson AS json " + 
				"from proc_view_socialmediaprofile( " + 
				"   :token::t_pgpmessage, " + 
				"   null::t_uuid " + 
				" ) " ;

		SqlParameterSource parameters = new MapSqlParameterSource();
		
		((MapSqlParameterSource) parameters).addValue("token", token.getid_token());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));

		// The JSON is returned as raw text, and parsing is left to the caller.
		String response = json.getJson();
				
		return response;

	}
	
	
	@Override
	public SocialMediaProfileResponse post(Token token, SocialMediaProfile socialmediaprofile) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = 
				"SELECT outjson AS json " + 
				"FROM proc_post_socialmediaprofile( " + 
				"  :insessiontoken::t_pgpmessage, " +
				"  :insocialmediaprofileuuid::t_uuid, " +
                "  :insocialmedianetwork::t_socialmedianetwork, " +
                "  :inurl::t_urladdress, " +
				"  :instatus::t_status " + 
				") " ;
		
		SqlParameterSource parameters = new MapSqlParameterSource();
		((MapSqlParameterSource) parameters).addValue("insessiontoken", token.getid_token());
		((MapSqlParameterSource) parameters).addValue("insocialmediaprofileuuid", socialmediaprofile.getSocialmediaprofileuuid());
		((MapSqlParameterSource) parameters).addValue("insocialmedianetwork", socialmediaprofile.getSocialmedianetwork());
		((MapSqlParameterSource) parameters).addValue("inurl", socialmediaprofile.getUrl());
		((MapSqlParameterSource) parameters).addValue("instatus", socialmediaprofile.getStatus());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		// Only the json string is handed to the converter, whereas SessionDAOImpl passes the whole
		// JsonData object.
		SocialMediaProfileResponse response = PostgresqlJson.jsonToSocialMediaProfileResponse(json.getJson());
				
		return response;
		
	}

	@Override
	public List<SocialMediaProfile> postList(Token token, List<SocialMediaProfile> socialmediaprofileList) {
		
		List<SocialMediaProfile> response = new ArrayList<SocialMediaProfile>();
		
		// A null list yields an empty result instead of an exception.
		if (socialmediaprofileList != null) {
		
			// Profiles are posted one at a time in list order, each with its own query; an
			// exception from any post stops the loop and the profiles gathered so far are not
			// returned.
			for (int i = 0; i < socialmediaprofileList.size(); i++) {
				
				SocialMediaProfileResponse sp = this.post(token, socialmediaprofileList.get(i));
				
				// The status is compared ignoring case, so "ok" and "OK" both count and any other
				// status is dropped without notice; for example, three profiles where only the
				// second returns a non-OK status give a two-element result holding the first and
				// third.
				if (sp.getStatus().equalsIgnoreCase("OK")) {
					
					response.add(sp.getSocialmediaprofile());
					
				}
				
			}
			
		}
		
		return response;
		
	}


}
