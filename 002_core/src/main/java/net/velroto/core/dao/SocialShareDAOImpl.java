/*
 * Lists, fetches and saves social shares through the PostgreSQL procedures proc_view_socialshare
 * and proc_post_socialshare, using a NamedParameterJdbcTemplate built per call on the injected
 * dbDataSource. getAll and getByUUID call the same view procedure and differ only in whether the
 * second argument is NULL or the given UUID; both return the JSON text unparsed. post binds the
 * SocialShare fields the procedure takes and parses its JSON reply with Gson into an
 * ObjectResponse<SocialShare>.
 */
package net.velroto.core.dao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.SocialShare;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class SocialShareDAOImpl implements SocialShareDAO {

	@Autowired @Qualifier("dbDataSource")
	private DataSource dataSource;
	
	@Autowired
	private WebContentDAO Webcontentdao;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	@Override
	public String getAll(Token token) {
	
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		String sql = 
				"SELECT outjson AS json " + 
				"from proc_view_socialshare( " + 
				"  :token::t_pgpmessage, " + 
				"  NULL::t_uuid " + 
				") " ;
		
		SqlParameterSource parameters = new MapSqlParameterSource();
		((MapSqlParameterSource) parameters).addValue("token", token.getid_token());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));

		String response = json.getJson();
				
		return response;

	}

	@Override
	public String getByUUID(Token token, UUID uuid) {
	
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		String sql = 
				"SELECT outjson AS json " + 
				"from proc_view_socialshare( " + 
				"  :token::t_pgpmessage, " + 
				"  :uuid::t_uuid " + 
				") " ;
		
		SqlParameterSource parameters = new MapSqlParameterSource();
		
		((MapSqlParameterSource) parameters).addValue("token", token.getid_token());
		((MapSqlParameterSource) parameters).addValue("uuid", uuid);

		// Exactly one row must come back, or Spring throws a data access exception.
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));

		String response = json.getJson();
				
		return response;

	}

	@Override
	public ObjectResponse<SocialShare> post(Token token, SocialShare socialshare) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = 
				"SELECT outjson AS json " + 
				" FROM proc_post_socialshare( " + 
				"  :token::t_pgpmessage, " +  
				"  :insocialshareuuid::t_uuid, " +
				"  :inlongurl::t_urladdress, " +
				"  :insocialmedianetwork::t_socialmedianetwork, " +
				"  :inpartyuuid::t_uuid, " +
				"  :inwebpageuuid::t_uuid, " + 
				"  :instatus::t_status " + 
				") " ;

		// Each parameter name must match a :placeholder in the SQL; a placeholder without a value
		// makes NamedParameterJdbcTemplate throw before the query runs.
		SqlParameterSource parameters = new MapSqlParameterSource();
		((MapSqlParameterSource) parameters).addValue("token", token.getid_token());
		((MapSqlParameterSource) parameters).addValue("insocialshareuuid", socialshare.getSocialshareuuid());
		((MapSqlParameterSource) parameters).addValue("inlongurl", socialshare.getLongurl());
		((MapSqlParameterSource) parameters).addValue("insocialmedianetwork", socialshare.getSocialmedianetwork());
		((MapSqlParameterSource) parameters).addValue("inpartyuuid", socialshare.getPartyuuid());
		((MapSqlParameterSource) parameters).addValue("inwebpageuuid", socialshare.getWebpageuuid());
		((MapSqlParameterSource) parameters).addValue("instatus", socialshare.getStatus());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		// The anonymous TypeToken subclass captures the full generic type
		// ObjectResponse<SocialShare>, which erasure would otherwise lose.
		Type type = new TypeToken<ObjectResponse<SocialShare>>() {}.getType();
		
		// With the captured type, Gson builds SocialShare objects for the payload instead of
		// generic maps; a new Gson instance is created on each call.
		ObjectResponse<SocialShare> response = new Gson().fromJson(json.getJson(), type); 
		
		return response;		
		
	}

}
