/*
 * Saves a time group and any time periods attached to it by calling PostgreSQL stored functions,
 * each of which receives the caller's session token and returns a single JSON value. The post
 * method calls proc_post_timegroup, parses the returned JSON into a TimeGroupResponse, and then
 * posts each attached period through postTimePeriod. Before each period is posted, its group uuid
 * is set to the uuid from that response. The period results are collected in input order and
 * replace the periods on the returned group. A period that lacks a start or end time is returned
 * as given, with no database call.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.TimeGroup;
import net.velroto.core.model.TimeGroupResponse;
import net.velroto.core.model.TimePeriod;
import net.velroto.core.model.TimePeriodResponse;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TimeGroupDAOImpl implements TimeGroupDAO{

    private static final Logger logger = Logger.getLogger(TimeGroupDAOImpl.class);
    
    /**
     * The bean named dbDataSource is injected here, and the setter can replace it. Each method
     * builds its own NamedParameterJdbcTemplate over this DataSource on every call, so the class
     * keeps no other state.
     */
    @Autowired
    @Qualifier("dbDataSource") 
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource; 
    }

	@Override
	public TimeGroupResponse post(Token token, TimeGroup timegroup) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		// The ::t_ casts turn each bound value into the database's domain type before the function
		// runs. queryForObject requires exactly one result row and throws a Spring data access
		// exception otherwise.
		String sql = "SELECT outjson AS json "+
                "FROM proc_post_timegroup( "+
                "  :insessiontoken::t_pgpmessage, "+
                "  :intimegroupuuid::t_uuid, "+
                "  :indescription::t_name, "+
                "  :instatus::t_status "+
                ") ";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        parameters.addValue("intimegroupuuid", timegroup.getTimegroupuuid());
        parameters.addValue("indescription", timegroup.getDescription());
        parameters.addValue("instatus", timegroup.getStatus());
        
        // BeanPropertyRowMapper fills JsonData's json property from the column aliased as json in
        // the SQL.
        JsonData json = namedParameterJdbcTemplate.queryForObject( sql, parameters,
                BeanPropertyRowMapper.newInstance(JsonData.class));
        TimeGroupResponse response = PostgresqlJson.jsonToTimeGroupResponse(json.getJson());
        // Periods are posted only after the group, because each one needs the group uuid that the
        // database returns. Example: for a new group with three periods, where the second has no
        // end time, there are two period calls and the list still holds three entries in the
        // original order.
        if(timegroup.getTimeperiods() != null) {
        	List<TimePeriod> tpList = new ArrayList<TimePeriod>();
        	for(int i=0;i < timegroup.getTimeperiods().size();i++) {
        		 //link the period to the saved group
				timegroup.getTimeperiods().get(i).setTimegroupuuid(response.getTimegroup().getTimegroupuuid());
				 TimePeriodResponse tpresponse = this.postTimePeriod(token, timegroup.getTimeperiods().get(i));
				 tpList.add(tpresponse.getTimeperiod());
			}
        	 // The returned periods replace the group's periods in the response. A period skipped
        	 // for missing times appears exactly as the caller sent it.
        	 response.getTimegroup().setTimeperiods(tpList);
        }
        
        return response;
	}
	
	/**
	 * The response starts out wrapping the input period, so the caller receives it unchanged when
	 * no database call is made.
	 */
	private TimePeriodResponse postTimePeriod(Token token, TimePeriod timeperiod) {
		 TimePeriodResponse response = new TimePeriodResponse();
        response.setTimeperiod(timeperiod);
        // Both times must be present before proc_post_timeperiod is called. If either is null, the
        // function is not called.
        if((timeperiod.getStarttime() != null) && (timeperiod.getEndtime() != null)){
			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
			String sql = "SELECT outjson AS json "+
	                "FROM proc_post_timeperiod( "+
	                "  :insessiontoken::t_pgpmessage, "+
	                "  :intimeperioduuid::t_uuid, "+
	                "  :inweekday::t_weekday, "+
	                "  :instarttime::t_time, "+
	                "  :inendtime::t_time, "+
	                "  :intimegroupuuid::t_uuid, "+
	                "  :instatus::t_status "+
	                ") ";
			MapSqlParameterSource parameters = new MapSqlParameterSource();
	        parameters.addValue("insessiontoken", token.getid_token());
	        parameters.addValue("intimeperioduuid", timeperiod.getTimeperioduuid());
	        parameters.addValue("inweekday", timeperiod.getWeekday());
	        parameters.addValue("inweekday", timeperiod.getWeekday());
	        parameters.addValue("instarttime", timeperiod.getStarttime());
	        parameters.addValue("inendtime", timeperiod.getEndtime());
	        parameters.addValue("intimegroupuuid", timeperiod.getTimegroupuuid());
	        parameters.addValue("instatus", timeperiod.getStatus());
	        
	        JsonData json = namedParameterJdbcTemplate.queryForObject( sql, parameters,
	                BeanPropertyRowMapper.newInstance(JsonData.class));
	        response = PostgresqlJson.jsonToTimePeriodResponse(json.getJson());
       }
		return response;
	}
}
