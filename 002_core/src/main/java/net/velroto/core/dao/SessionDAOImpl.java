/*
 * Opens, checks and resolves user sessions by calling PostgreSQL stored procedures through
 * Spring's NamedParameterJdbcTemplate over the injected dbDataSource. The three session methods
 * follow one path: bind named parameters, select the procedure's outjson column as a JsonData row,
 * convert it with PostgresqlJson.jsonToSessionResponse, then pass the result through the injected
 * TokenHandler's setJjwtToken before returning it. getClientID skips the JSON step and maps the
 * procedure's client id straight onto a Client bean. Between calls the class keeps only its
 * injected collaborators, and each call builds a fresh template.
 */
package net.velroto.core.dao;

import java.util.Date;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Client;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.SessionResponse;
import net.velroto.core.model.Token;
import net.velroto.core.utils.DateUtils;
import net.velroto.core.utils.PostgresqlJson;
import net.velroto.core.utils.TokenHandler;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class SessionDAOImpl implements SessionDAO {

	private static final Logger logger = Logger.getLogger(SessionDAOImpl.class);
	
	/**
	 * Every SessionResponse built by the three session methods goes through this handler, and
	 * whatever setJjwtToken returns is what callers receive.
	 */
	@Autowired 
	private TokenHandler Tokenhandler;
	
	@Autowired @Qualifier("dbDataSource")
	private DataSource dataSource;
	
	/**
	 * Replaces the autowired data source; each method reads this field when it builds its
	 * template, so the new source applies from the next call on.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}


	@Override
	public SessionResponse validateSession(Token token, String appkey, String ipaddress, Date localtime){
		
		SessionResponse response = new SessionResponse();
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		// The ::type suffixes are PostgreSQL casts that make each bound value match the
		// procedure's declared parameter types, and outjson is aliased to json so
		// BeanPropertyRowMapper can fill JsonData's json property.
		String sql = 
				"SELECT outjson AS json " + 
				"FROM proc_check_session( " + 
				"  :insessiontoken::t_pgpmessage, " +    
				"  :inappkey::t_key, " +    
				"  :inipaddress::t_ipaddress, " +  
				"  :intimezoneoffset::t_code6 " +  
				") " ;

		SqlParameterSource parameters = new MapSqlParameterSource();
		((MapSqlParameterSource) parameters).addValue("insessiontoken", token.getid_token());
		((MapSqlParameterSource) parameters).addValue("inappkey", appkey);
		((MapSqlParameterSource) parameters).addValue("inipaddress", ipaddress);
		((MapSqlParameterSource) parameters).addValue("intimezoneoffset", DateUtils.getTimeZoneOffset(localtime));
		
		// queryForObject needs exactly one row; zero or several rows throw a Spring data access
		// exception instead of returning null.
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));

		response = PostgresqlJson.jsonToSessionResponse(json);

		// Runs after the JSON conversion because setJjwtToken works on the converted
		// SessionResponse, and its return value replaces the local reference.
		response = Tokenhandler.setJjwtToken(response);
		
		return response;
		
	}

	@Override
	public SessionResponse postAnonymousSession(String appkey, String ipaddress, Date localtime){
		
		SessionResponse response = new SessionResponse();
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = 
				"SELECT outjson AS json " + 
				"FROM proc_post_anonymous_session( " + 	
				"  :inappkey::t_key, " + 
				"  :inipaddress::t_ipaddress, " + 
				"  :intimezoneoffset::t_code6 " + 
				") " ;

		SqlParameterSource parameters = new MapSqlParameterSource();
		((MapSqlParameterSource) parameters).addValue("inappkey", appkey);
		((MapSqlParameterSource) parameters).addValue("inipaddress", ipaddress);
		((MapSqlParameterSource) parameters).addValue("intimezoneoffset", DateUtils.getTimeZoneOffset(localtime));
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));

		response = PostgresqlJson.jsonToSessionResponse(json);
		// Logged before the token step, so the entry shows the status and message exactly as the
		// procedure produced them.
		logger.info("postAnonymousSession response: " + response.getStatus() + " " + response.getMessage());
		response = Tokenhandler.setJjwtToken(response);
		
		return response;
		
	}

	/**
	 * Unlike the other two session methods, the time zone offset arrives as a ready string and is
	 * bound unchanged, and the three UUIDs are bound as UUID objects cast to t_uuid.
	 */
	@Override
	public SessionResponse postWebMailSession(UUID clientuuid, UUID messageuuid, UUID trackinguuid, String ipaddress, String timezoneoffset)  {

		SessionResponse response = new SessionResponse();
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = 
				"SELECT outjson AS json " + 
				"FROM proc_post_webmail_session( " + 
				"  :inclientuuid::t_uuid, " + 
				"  :inmessageuuid::t_uuid, " +
				"  :intrackinguuid::t_uuid, " +
				"  :inipaddress::t_ipaddress, " + 
				"  :intimezoneoffset::t_code6 " + 
				") " ;

		SqlParameterSource parameters = new MapSqlParameterSource();
		((MapSqlParameterSource) parameters).addValue("inclientuuid", clientuuid);
		((MapSqlParameterSource) parameters).addValue("inmessageuuid", messageuuid);
		((MapSqlParameterSource) parameters).addValue("intrackinguuid", trackinguuid);
		((MapSqlParameterSource) parameters).addValue("inipaddress", ipaddress);
		((MapSqlParameterSource) parameters).addValue("intimezoneoffset", timezoneoffset);
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));

		response = PostgresqlJson.jsonToSessionResponse(json);

		response = Tokenhandler.setJjwtToken(response);
		
		// A null session after the token step is only logged as an error; the response is still
		// returned, so callers must check getSession themselves.
		if (response.getSession() != null) {
			logger.info("postByTrackingUuid Session Token Created.");
		} else {
			logger.error("postByTrackingUuid No Session Returned. " + response.getMessage());
		}
		
		return response;
		
	}

	/**
	 * Involves no JSON: the clientid column of the single expected row is mapped onto a new
	 * Client.
	 */
	@Override
	public Client getClientID(Token token) {
		
		Client client = new Client();
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		// outclientid is aliased to clientid so BeanPropertyRowMapper sets that property on
		// Client; no other Client property is set by the mapper.
		String sql = 
				"SELECT outclientid as clientid " + 
				"FROM Proc_lkp_sessiontoken( " + 
				"  :sessiontoken::t_pgpmessage " +    
				") ";

		SqlParameterSource parameters = new MapSqlParameterSource();
		((MapSqlParameterSource) parameters).addValue("sessiontoken", token.getid_token());
		
		client = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(Client.class));

		return client;
		
	}

}
