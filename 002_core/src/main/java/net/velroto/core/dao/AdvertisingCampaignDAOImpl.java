/*
 * Reads and writes advertising campaigns through stored procedures that answer with one JSON
 * column. The reads hand back that JSON text unchanged. post parses it into a response and, when
 * the campaign was accepted, posts each advertising set through the injected AdvertisingSetDAO. A
 * campaign and its sets are therefore written in one call, with the campaign first, because each
 * set needs the campaign uuid.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.AdvertisingCampaign;
import net.velroto.core.model.AdvertisingCampaignResponse;
import net.velroto.core.model.AdvertisingSet;
import net.velroto.core.model.AdvertisingSetResponse;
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
public class AdvertisingCampaignDAOImpl implements AdvertisingCampaignDAO {
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * Used only by post, which hands it each advertising set after stamping the campaign uuid on
	 * it.
	 */
	@Autowired
	private AdvertisingSetDAO AdvertisingSetdao;
	
	
	@Override
	public String getAll(Token token) {
		//create a JDBC template to execute SQL against the database
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
						                                 
	    // Same procedure as getByUUID, but the uuid argument is a literal SQL NULL instead of a
	    // bound parameter, so only the token is bound.
	    String sql = "SELECT outjson AS json from proc_view_advertisingcampaign( ";
	    sql       +="    :token::t_pgpmessage, ";	    
	    sql       +="    NULL::t_uuid  ";
	    sql       +=" ) ";
	    
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// queryForObject throws unless exactly one row comes back; the json alias lets
		// BeanPropertyRowMapper fill JsonData.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
	    String response = json.getJson();
		return response;

	}
	
	@Override
	public String getByUUID(Token token,UUID uuid) {
		//create a JDBC template to execute SQL against the database
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
						                                 
		

        String sql = "SELECT outjson AS json from proc_view_advertisingcampaign( ";
        sql       +="    :token::t_pgpmessage, ";	    
        sql       +="    :inadvertisingcampaignuuid::t_uuid  ";
        sql       +=" ) ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        // The uuid is sent in its string form and turned back into a uuid by the t_uuid cast in
        // the SQL; a null uuid throws a NullPointerException here.
        parameters.addValue("inadvertisingcampaignuuid", uuid.toString());
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
		
		
		//Advertisingcampaign run out
		return response;
	}
	
	
	/**
	 * Posts the advertising campaign, then posts each of its advertising sets
	 * under the returned campaign uuid.
	 */
	@Override
	public AdvertisingCampaignResponse post(Token token,AdvertisingCampaign advertisingcampaign) {
 
		//create a JDBC template to execute SQL against the database
			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
							                                 
			String sql = "SELECT outjson AS json from proc_post_advertisingcampaign( ";
		    sql       +="    :token::t_pgpmessage, ";	    
		    sql       +="   :inadvertisingcampaignuuid::t_uuid, ";
		    sql       +="   :inadvertisingcampaignname::t_name, ";
		    sql       +="   :ineffectivetimestamp::t_timestamp, ";
		    sql       +="   :inexpirytimestamp::t_timestamp, ";
		    sql       +="   :instatus::t_status ";
		    sql       +=" ) ";
		    
			MapSqlParameterSource parameters = new MapSqlParameterSource();
			parameters.addValue("token", token.getid_token());
			// Both branches bind the key, so a campaign with no uuid is sent as SQL NULL.
			if(advertisingcampaign.getAdvertisingcampaignuuid()!=null){
				parameters.addValue("inadvertisingcampaignuuid", advertisingcampaign.getAdvertisingcampaignuuid());
			}else{
				parameters.addValue("inadvertisingcampaignuuid", null);
			}
			parameters.addValue("inadvertisingcampaignname", advertisingcampaign.getAdvertisingcampaignname());
			parameters.addValue("ineffectivetimestamp", advertisingcampaign.getEffectivetimestamp());     
			parameters.addValue("inexpirytimestamp", advertisingcampaign.getExpirytimestamp());
			parameters.addValue("instatus", advertisingcampaign.getStatus());			
			JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
	        AdvertisingCampaignResponse response = PostgresqlJson.jsonToAdvertisingCampaignResponse(json);
	        // Sets are posted only when the campaign came back OK; otherwise the campaign's
	        // response is returned and no set is written.
	        if(response.getStatus().equalsIgnoreCase("OK")){
	        	 List<AdvertisingSet> advertisingset =  new ArrayList<AdvertisingSet>(); 
		    	  for (int i = 0; i < advertisingcampaign.getAdvertisingsets().size(); i++) {
		    		  	// The uuid comes from the database's response, not from the input, and is
		    		  	// written into the caller's own set objects. For example, if a campaign
		    		  	// has three sets and the second fails, all three are posted, and the
		    		  	// returned campaign lists the first and third in input order.
		    		  	advertisingcampaign.getAdvertisingsets().get(i).setAdvertisingcampaignuuid(response.getAdvertisingcampaign().getAdvertisingcampaignuuid());
		    		   	AdvertisingSetResponse advertisingsetresponse = AdvertisingSetdao.post(token, advertisingcampaign.getAdvertisingsets().get(i) );
		    		   							        
					    if(advertisingsetresponse.getStatus().equalsIgnoreCase("OK")){
					    	advertisingset.add(advertisingsetresponse.getAdvertisingset());
					    }
		    	 }
		    	 // This replaces any sets the parsed response carried with the accepted ones only.
		    	 response.getAdvertisingcampaign().setAdvertisingsets(advertisingset);
		     
	        }        
	        
		//run out
		return response;
	
	}
	
}
