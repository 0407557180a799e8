/*
 * Reads and saves media objects through database procedures, building a NamedParameterJdbcTemplate
 * from the injected DataSource on each call. The two reads call proc_view_mediaobject with either
 * NULL or a given uuid and hand back its outjson text as is. The save binds every MediaObject
 * field to proc_post_mediaobject and parses the returned JSON with Gson into a
 * MediaObjectResponse, so callers get an object rather than text. In every method the column is
 * aliased to json so BeanPropertyRowMapper can fill JsonData.
 */
package net.velroto.core.dao;

import com.google.gson.GsonBuilder;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.MediaObject;
import net.velroto.core.model.MediaObjectResponse;
import net.velroto.core.model.Token;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository 
public class MediaObjectDAOImpl implements MediaObjectDAO
{
	private static final Logger logger = Logger.getLogger(MediaObjectDAOImpl.class);
	
	/**
	 * Injected with the bean qualified dbDataSource, or set through the setter; read on every
	 * call.
	 */
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	public void setDataSource(DataSource dataSource)
	{
		this.dataSource = dataSource;
	}
	
	@Autowired
	private WebPageDAO WebPagedao;

				// Media Object ------------------------------------------------------------------------------------- 
	//Get Call
    @Override
	public String getAll(Token token)
    {     
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json from proc_view_mediaobject( " +
				"  :token::t_pgpmessage, " +
				"  NULL::t_uuid "+
				") ";
	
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
				"SELECT outjson AS json from proc_view_mediaobject( " +
				"  :token::t_pgpmessage, " +
				"  :inmediaobjectuuid::t_uuid " +
				") ";
	
		MapSqlParameterSource parameters = new MapSqlParameterSource();	
		parameters.addValue("token", token.getid_token());
		// uuid must be non-null because toString is called on it; the database casts the string to
		// t_uuid.
		parameters.addValue("inmediaobjectuuid", uuid.toString());
				
		//business
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		String response = json.getJson();
		return response;
    }
    
    //POST CALL
    @Override	
	public MediaObjectResponse post(Token token, MediaObject mediaObject) 
    {		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson AS json FROM proc_post_mediaobject(  " +
				" :insessiontoken::t_pgpmessage, " +
				" :inmediaobjectuuid::t_uuid, " + //inmediaobjectuuid
				" :inmediaobjecttype::t_mediaobjecttype, " + //inmediaobjecttype
				" :incontenturl::t_urladdress, " + //incontenturl
				" :inembedcode::t_text, " + //inembedcode
				" :inreferenceid::t_code, " + //inreferenceid
				" :instatus::t_status " + //instatus
				" ) ";				
		
		// Here the token is bound as insessiontoken and the other names start with in, matching
		// the placeholders above rather than the names used by the read methods.
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("insessiontoken", token.getid_token());
		// Each field is bound as its getter returns it, so a null value reaches the procedure as
		// SQL NULL after the cast.
		parameters.addValue("inmediaobjectuuid", mediaObject.getMediaobjectuuid());		
		parameters.addValue("inmediaobjecttype", mediaObject.getMediaobjecttype());		
		parameters.addValue("incontenturl", mediaObject.getContenturl());	
		parameters.addValue("inembedcode", mediaObject.getEmbedcode());
		parameters.addValue("inreferenceid", mediaObject.getReferenceid());		
		parameters.addValue("instatus", mediaObject.getStatus());
		
		//business		 
		JsonData jsondata = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
		// Gson maps the JSON keys onto MediaObjectResponse fields by name; keys with no matching
		// field are skipped.
		MediaObjectResponse response = new GsonBuilder().create().fromJson(jsondata.getJson(), MediaObjectResponse.class);
		return response;
	}
}
