/*
 * Saves a web content assignment by calling the database function proc_post_webcontentassignment
 * and turning its JSON result into a typed response. The single method binds the session token and
 * each assignment field as named parameters, runs the query through a template built on the
 * injected data source, maps the one returned row into a JsonData holder and parses that text with
 * Gson. No state is kept between calls apart from the data source.
 */
package net.velroto.core.dao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContentAssignment;
import net.velroto.core.utils.PostgresqlJson;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
	public class WebContentAssignmentDAOImpl implements WebContentAssignmentDAO {

	   private static final Logger logger = Logger.getLogger(WebContentAssignmentDAOImpl.class);	
	
	/**
	 * Injected by Spring from the bean named dbDataSource; every call wraps it in a new
	 * NamedParameterJdbcTemplate, so it must be set before the first call.
	 */
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	
	/**
	 * Lets code outside the container supply or replace the data source; later calls use the new
	 * one.
	 */
	public void setDataSource(DataSource dataSource) {
	    this.dataSource = dataSource;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ObjectResponse<WebContentAssignment> postWebContetAssignment(Token token, WebContentAssignment webcontentassignment) {
		    
		
		NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

        // Each placeholder carries a PostgreSQL cast to the function's parameter type, and the
        // function arguments are positional, so their order here must follow the function's
        // signature, while the map below binds by name in any order.
        String sql =   "SELECT outjson as json "+
          				 "FROM proc_post_webcontentassignment( "+
        						"  :insessiontoken::t_pgpmessage, "+
        						"  :inwebcontentassignmentuuid::t_uuid, " +
        						" :inwebcontentassignmenttype::t_webcontentassignmenttype, "+
        						" :initemuuid::t_uuid,"+ 
        						"  :initemuuidlist::UUID[], " +
 
        						"  :initemcategoryuuid::t_uuid,  "+
        						"  :initemcategoryuuidlist::UUID[],  "+

        						"  :inblogarticleuuid::t_uuid,  "+
        						"  :inblogarticleuuidlist::UUID[],  "+
        						
        						"  :inpositionuuid::t_uuid,  "+
        						"  :inpositionuuidlist::UUID[],  "+
        						
        						"  :inwebcontentuuid::t_uuid,  "+
        
        						"  :inwebpageuuid::t_uuid,  "+        						
        
        						"  :instatus::t_status  "+
        					   ") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("insessiontoken", token.getid_token() );
        parameters.addValue("inwebcontentassignmentuuid", webcontentassignment.getWebcontentassignmentuuid());
        parameters.addValue("inwebcontentassignmenttype", webcontentassignment.getWebcontentassignmenttype());
        parameters.addValue("initemuuid", webcontentassignment.getItemuuid());
        // The four list fields go through PostgresqlJson.UUIDListToArray so they can be bound to
        // the UUID[] casts, while the single uuid fields are passed as they are.
        parameters.addValue("initemuuidlist", PostgresqlJson.UUIDListToArray(webcontentassignment.getItemuuidlist()));
        parameters.addValue("initemcategoryuuid", webcontentassignment.getItemcategoryuuid());
        parameters.addValue("initemcategoryuuidlist", PostgresqlJson.UUIDListToArray(webcontentassignment.getItemcategoryuuidlist()));
        parameters.addValue("inblogarticleuuid", webcontentassignment.getBlogarticleuuid());
        parameters.addValue("inblogarticleuuidlist", PostgresqlJson.UUIDListToArray(webcontentassignment.getBlogarticleuuidlist()));
        parameters.addValue("inpositionuuid", webcontentassignment.getPositionuuid());
        parameters.addValue("inpositionuuidlist", PostgresqlJson.UUIDListToArray(webcontentassignment.getPositionuuidlist()));
        parameters.addValue("inwebcontentuuid", webcontentassignment.getWebcontentuuid());
        parameters.addValue("inwebpageuuid", webcontentassignment.getWebpageuuid());
        parameters.addValue("instatus", webcontentassignment.getStatus());        
        
        // queryForObject expects exactly one row, and the alias json lets BeanPropertyRowMapper
        // fill the json property of JsonData.
        final JsonData json = namedParameterJdbcTemplate.queryForObject(
          	sql, parameters,
          	BeanPropertyRowMapper.newInstance(JsonData.class));
        		  

        
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the inner
        // data as a WebContentAssignment instead of a plain map.
        Type typeOfT = new TypeToken<ObjectResponse<WebContentAssignment>>(){}.getType();
        
        ObjectResponse<WebContentAssignment> response = new Gson().fromJson(json.getJson(), typeOfT);
        
        return response;

	}
	
}
