/*
 * Posts an advertising set together with everything it refers to. The schedule, audience and
 * target location go first through their own DAOs, because the set's stored procedure takes their
 * uuids as arguments. The set is posted next, and only if it is accepted are its advertisements
 * posted under the set uuid. A failing schedule, audience or target location stops the chain and
 * its status is answered; a failing advertisement is only left out of the result.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.Advertisement;
import net.velroto.core.model.AdvertisementResponse;
import net.velroto.core.model.AdvertisingSet;
import net.velroto.core.model.AdvertisingSetResponse;
import net.velroto.core.model.Audience;
import net.velroto.core.model.AudienceResponse;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Schedule;
import net.velroto.core.model.ScheduleResponse;
import net.velroto.core.model.TargetLocation;
import net.velroto.core.model.TargetLocationResponse;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AdvertisingSetDAOImpl implements AdvertisingSetDAO {
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	/**
	 * The four child DAOs: the set's own SQL runs here, and the children's SQL runs through these.
	 */
	@Autowired
	private AudienceDAO Audiencedao;
	@Autowired
	private TargetLocationDAO TargetLocationdao;
	@Autowired
	private ScheduleDAO Scheduledao;
	@Autowired
	private AdvertisementDAO Advertisementdao;
	
	
	/**
	 * Posts the schedule, audience and target location of the advertising set,
	 * then the set itself, then each of its advertisements.
	 */
	@Override
	public AdvertisingSetResponse post(Token token,AdvertisingSet advertisingset) {
				//create a new Response		
		AdvertisingSetResponse response = new AdvertisingSetResponse();
		// Without a campaign uuid nothing is posted, not even the schedule.
		if(advertisingset.getAdvertisingcampaignuuid() == null){
			response.setStatus("ERROR");
			response.setSource("AdvertisingSetDAOImpl");
			response.setMessage("No Advertising Campaign UUID.");
		}else{
			//create a JDBC template to execute SQL against the database
			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
			                                 
		    // The eleven arguments are bound by name but passed by position. Every name must be
		    // bound before queryForObject or Spring throws for the missing value, which is why
		    // each branch below binds the audience and target location uuids even when they are
		    // null.
		    String sql = "SELECT outjson AS json from proc_post_advertisingset( ";
		    sql       +="    :token::t_pgpmessage, ";
		    sql       +="   :inadvertisingsetuuid::t_uuid, ";
		    sql       +="   :inadvertisingsetname::t_name, ";
		    sql       +="   :inadvertisementtype::t_advertisementtype, ";
		    sql       +="   :inadvertisingcampaignuuid::t_uuid, ";
		    sql       +="   :inbudgetuuid::t_uuid, ";
		    sql       +="   :inwebpageuuid::t_uuid, ";
		    sql       +="   :inscheduleuuid::t_uuid, ";
		    sql       +="   :inaudienceuuid::t_uuid, ";
		    sql       +="   :intargetlocationuuid::t_uuid, ";
		    sql       +="   :instatus::t_status ";
		    sql       +=" ) ";
		    
			MapSqlParameterSource parameters = new MapSqlParameterSource();
			parameters.addValue("token", token.getid_token());
			// The set's uuid is bound as given, and null reaches the procedure as SQL NULL.
			if(advertisingset.getAdvertisingcampaignuuid()!=null){
				parameters.addValue("inadvertisingsetuuid", advertisingset.getAdvertisingsetuuid());
			}else{
				parameters.addValue("inadvertisingsetuuid", null);
			}
			
			parameters.addValue("instatus", advertisingset.getStatus());
	        
	        parameters.addValue("inadvertisingsetname", advertisingset.getAdvertisingsetname());
	        parameters.addValue("inadvertisementtype", advertisingset.getAdvertisementtype());
	        parameters.addValue("inadvertisingcampaignuuid", advertisingset.getAdvertisingcampaignuuid());
	        // The budget argument is always NULL.
	        parameters.addValue("inbudgetuuid", null);
	        // Webpage, audience and target location are dereferenced here and below, so each must
	        // be non-null on the input set.
	        parameters.addValue("inwebpageuuid", advertisingset.getWebpage().getWebpageuuid());
	        // The schedule is posted first. If it is not OK, nothing else is posted and the empty
	        // response created above is returned with the schedule's error.
	        ScheduleResponse schedresponse = Scheduledao.post(token, advertisingset.getSchedule());
	        if(schedresponse.getStatus().equalsIgnoreCase("OK")){
	        	Schedule schedule = schedresponse.getSchedule();
	        	// The uuid is taken from the posted schedule, not from the input.
	        	parameters.addValue("inscheduleuuid", schedule.getScheduleuuid());
	        	
		        
		        AudienceResponse audienceresponse = new AudienceResponse();
		        Audience audience = new Audience();
		        
		        // no audience selectors means no audience is posted
		        if(advertisingset.getAudience().getAudienceselectors() == null || advertisingset.getAudience().getAudienceselectors().size() == 0){
		        	audienceresponse.setStatus("OK");
		        	parameters.addValue("inaudienceuuid", null);
		        }else{
		        	audienceresponse = Audiencedao.post(token, advertisingset.getAudience());
		        	if(audienceresponse.getStatus().equalsIgnoreCase("OK")){
		        		audience = audienceresponse.getAudience();
		 	        	parameters.addValue("inaudienceuuid", audience.getAudienceuuid());
		        	}else{
		        		// The audience's error is answered, and the set is not posted.
		        		return audienceresponse.copyStatusTo(response);
		        	}
		        }	 
		        
		        TargetLocationResponse targetlocationresponse = new TargetLocationResponse();
		        TargetLocation targetlocation = new TargetLocation();
		        
		        // Unlike the audience check, only null selectors skip the post; an empty list is
		        // still sent to TargetLocationdao.post.
		        if(advertisingset.getTargetlocation().getTargetlocationselectors() == null ){
		        	targetlocationresponse.setStatus("OK");
		        	parameters.addValue("intargetlocationuuid", null);
		        }else{
		        	targetlocationresponse = TargetLocationdao.post(token, advertisingset.getTargetlocation());
		        	if(targetlocationresponse.getStatus().equalsIgnoreCase("OK")){
		        		targetlocation = targetlocationresponse.getTargetlocation();
		 	        	parameters.addValue("intargetlocationuuid", targetlocation.getTargetlocationuuid());
		        	}else{
		        		// The target location's error is answered, and the set is not posted.
		        		return targetlocationresponse.copyStatusTo(response);
		        	}
		        }	      
		    	
		        
		        
		        // Reached only after the schedule and any posted audience and target location came
		        // back OK, so all their uuids are bound.
		        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		        response = PostgresqlJson.jsonToAdvertisingSetResponse(json);
		        // A set that is not OK is returned as parsed, with no advertisements posted.
		        if(response.getStatus().equalsIgnoreCase("OK")){
			        
		        	List<Advertisement> advertisements =  new ArrayList<Advertisement>(); 
			    	  for (int i = 0; i < advertisingset.getAdvertisements().size(); i++) {
			    		   // Each advertisement is posted under the set's uuid, also when the set
			    		   // is new; this writes it into the caller's own advertisement objects.
			    		   advertisingset.getAdvertisements().get(i).setAdvertisingsettuuid(response.getAdvertisingset().getAdvertisingsetuuid());
			    		   // A failing advertisement is dropped. With three advertisements whose
			    		   // third fails, the returned set lists the first two in order, while the
			    		   // third still carries the set uuid.
			    		   AdvertisementResponse advertisementresponse = Advertisementdao.post(token, advertisingset.getAdvertisements().get(i));
			    		   if(advertisementresponse.getStatus().equalsIgnoreCase("OK")){
			    			   advertisements.add(advertisementresponse.getAdvertisement());    
			    		   	}
			    	  }
			    	  // Replaces the advertisements on the parsed set with the accepted ones only.
			    	  response.getAdvertisingset().setAdvertisements(advertisements);
			    	  
			    }
	        }else{
	        	schedresponse.copyStatusTo(response);
	        }
	        
		}
		
		//AdvertisingSet run out
        
		return response;
	    
		
	}
  
}
