/*
 * Reads and saves locations through PostgreSQL stored functions, building a
 * NamedParameterJdbcTemplate from the injected data source on each call. getAll and getByUUID call
 * the same view function, with NULL or the given location uuid, and return its JSON column as a
 * string. post flattens the location and its nested address into named parameters. It then parses
 * the JSON returned by the save function into an ObjectResponse<Location> with Gson.
 */
package net.velroto.core.dao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Location;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Token;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class LocationDAOImpl implements LocationDAO{ 
  private static final Logger logger = Logger.getLogger(LocationDAOImpl.class);
  /**
   * Spring injects the bean qualified as dbDataSource, and each method reads this field when it
   * runs.
   */
  @Autowired
  @Qualifier("dbDataSource")
     private DataSource dataSource;
     public void setDataSource(DataSource dataSource) {
	        this.dataSource = dataSource;
    }
 
     @Autowired   
     private WebPageDAO WebPagedao;
     
   //GET ALL
   @Override
	public String getAll(Token 					    token) {
	   	  NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
	   	  // NULL in the uuid position is what makes this return all locations rather than the
	   	  // single one that getByUUID asks for.
	   	  String sql = "SELECT outjson AS json from proc_view_location( "
	   	  		+ "  :token::t_pgpmessage,   NULL::t_uuid ) "; 
		  MapSqlParameterSource parameters = new MapSqlParameterSource();
		  	  parameters.addValue("token", token.getid_token());
		  JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		  String response = json.getJson();
		  return response;
	 }
   
   //GET BY UUID
   @Override
	public String       getByUUID(Token 						token, 
								  UUID                         uuid) {  
	    NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
        String sql = "SELECT outjson AS json from proc_view_location( "
		  		+ "  :token::t_pgpmessage, "
		  		+ "  :inlocationuuid::t_uuid ) ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
	  	  parameters.addValue("token", token.getid_token());
	  	  // The uuid is bound as a string and cast to t_uuid in the SQL.
	  	  parameters.addValue("inlocationuuid", uuid.toString());
	    JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	 }
   
   //POST
   @Override
	public ObjectResponse<Location> post (	  Token      token,
						                	  Location   location){		  
	   NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource); 
	   // The save function returns its whole reply as one JSON value, so status and saved data
	   // come from parsing that text rather than from column mapping.
	   String sql = "SELECT outjson AS json "
			   + "FROM proc_post_location( "
			   + "  :insessiontoken::t_pgpmessage, "
			   + " :inlocationuuid::t_uuid, "
			   + " :inlocationname::t_name, "
			   + " :inbusinessunituuid::t_uuid, "
			   + " :inaddressuuid::t_uuid, "
			   + " :inaddressline1::t_address, "
			   + " :inaddressline2::t_address, "
			   + " :inaddressline3::t_address, "
			   + " :incityname::t_city, "
			   + " :instatename::t_name, "
			   + " :inPostalCode::t_PostalCode, "
			   + " :incountrycode2::t_code2, "
			   + " :instatecode::t_code, "
			   + " :instatus::t_status  ) ";

	   MapSqlParameterSource parameters = new MapSqlParameterSource();
	   	     parameters.addValue("insessiontoken",     token.getid_token());
	   	     parameters.addValue("inlocationuuid",    location.getLocationuuid());
	   	     parameters.addValue("inlocationname",    location.getLocationname());
	   	     parameters.addValue("inbusinessunituuid",    location.getBusinessunituuid());
		     // The address, its country and its state are read without null checks, so all three
		     // must be present.
		     parameters.addValue("inaddressuuid",    location.getAddress().getAddressuuid());
		     parameters.addValue("inaddressline1",         location.getAddress().getAddressline1());
		     parameters.addValue("inaddressline2",         location.getAddress().getAddressline2());
		     parameters.addValue("inaddressline3",         location.getAddress().getAddressline3());
		     parameters.addValue("incityname",         location.getAddress().getCityname());
		     parameters.addValue("instatename",         location.getAddress().getStatename());
		     // Spring matches named parameters by exact key, so this mixed-case key must keep the
		     // same spelling as the placeholder.
		     parameters.addValue("inPostalCode",         location.getAddress().getPostalcode());
		     parameters.addValue("incountrycode2",         location.getAddress().getCountry().getCountrycode2());
		     parameters.addValue("instatecode",         location.getAddress().getState().getCode());
		     parameters.addValue("instatus",         location.getStatus());
	   
		    JsonData jsondata = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
			//Parse the returned JSON into the response object
			Type type = new TypeToken<ObjectResponse<Location>>(){}.getType();
	        ObjectResponse<Location> response = new Gson().fromJson(jsondata.getJson(), type);
		   
	   return response;
   }

}
