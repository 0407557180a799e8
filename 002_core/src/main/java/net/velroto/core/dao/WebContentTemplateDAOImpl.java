/*
 * Reads web content templates by calling proc_view_webcontentemplate and returning its outjson
 * column as an unparsed string. Both methods bind the session token, run the query through a
 * NamedParameterJdbcTemplate built for the call on the injected data source, and differ only in
 * the second uuid argument: NULL in getAll, the requested id in getByUUID.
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

@Repository
	public class WebContentTemplateDAOImpl implements WebContentTemplateDAO {

	
	/**
	 * Injected from the bean named dbDataSource; setDataSource can replace it for calls made
	 * afterwards.
	 */
	@Autowired
	@Qualifier("dbDataSource")	
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
	    this.dataSource = dataSource;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public String getAll(Token token) {
        
        NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);
        
        // The first uuid argument is NULL in both methods; only the second is ever filled, and
        // only by getByUUID.
        String sql =    "SELECT outjson as json "+ 
        				"FROM proc_view_webcontentemplate(   "+
        					   " :token::t_pgpmessage, "+
 	                           " NULL::t_uuid, "+ //$1
 	                           " NULL::t_uuid "+  //$2
        				") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("token", token.getid_token() );
        
        
        // queryForObject needs exactly one row, otherwise it throws, and the json alias lets
        // BeanPropertyRowMapper fill the json property of JsonData.
        @SuppressWarnings("rawtypes")
        final JsonData json = namedParameterJdbcTemplate.queryForObject(
                                                                                      sql, parameters,
                                                                                      BeanPropertyRowMapper.newInstance(JsonData.class));
        
        final String response = json.getJson();
  
      return response;
        
        
	}	
	
	
	/**
	 * The uuid is bound as its string form and cast to t_uuid in SQL; a null uuid throws at
	 * toString before the query runs.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String getByUUID(Token token, UUID uuid) {
        
        NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);
        
        String sql =   "SELECT outjson as json "+
        				"FROM proc_view_webcontentemplate( "+   
        				" :token::t_pgpmessage, "+
        				"  NULL::t_uuid,  "+
        				"  :inwebcontenttemplateuuid::t_uuid "+
        				") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("token", token.getid_token() );
        parameters.addValue("inwebcontenttemplateuuid", uuid.toString() );
        
        @SuppressWarnings("rawtypes")
        final JsonData json = namedParameterJdbcTemplate.queryForObject(
                                                                                      sql, parameters,
                                                                                      BeanPropertyRowMapper.newInstance(JsonData.class));
        
        final String response = json.getJson();
  
      return response;
        
        
	}	
}
