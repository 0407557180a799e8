/*
 * Reads and writes schedules through PostgreSQL functions over the injected data source.
 * getAllString fetches the view function's JSON with a null UUID argument, getAll reuses it and
 * turns the text into Schedule objects through PostgresqlJson, and getByUUID passes one UUID to
 * the same function. post binds every schedule field and lets PostgresqlJson build the
 * ScheduleResponse from the returned row.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Schedule;
import net.velroto.core.model.ScheduleResponse;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ScheduleDAOImpl implements ScheduleDAO {

    /**
     * Set by Spring from the dbDataSource bean; the setter allows replacing it.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }



    @Override
    public String getAllString(Token token) {
        // gets full schedule response from procedure database

        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);

        // Aliasing outjson as json lets BeanPropertyRowMapper fill JsonData's json property; the
        // typed null second argument is what separates this call from getByUUID.
        String sql
                = "SELECT outjson AS json from proc_view_schedule( "
                + "   :token::t_pgpmessage, "
                + "   NULL::t_uuid "
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());

        // queryForObject needs exactly one row, otherwise a Spring data-access exception is
        // thrown.
        JsonData json = namedParameterJdbcTemplate.queryForObject(
                sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        String response = json.getJson();

 
        
        return response;
    }
    
    @Override
    public List<Schedule> getAll(Token token) {
       
       // Any exception from the query propagates unchanged; only a successfully fetched JSON
       // string reaches the parser.
       String json = getAllString(token);
       
       List <Schedule> schedulelist = PostgresqlJson.jsonListToScheduleList(json);

        return schedulelist;

    }


    @Override
    public String getByUUID(Token token, UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);
        String sql
                = "SELECT outjson AS json from proc_view_schedule( "
                + "   :token::t_pgpmessage, "
                + "   :inscheduleuuid::t_uuid "
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        // The string form of the UUID is bound and cast back with ::t_uuid; a null uuid throws a
        // NullPointerException before the query runs.
        parameters.addValue("inscheduleuuid", uuid.toString());

        JsonData json = namedParameterJdbcTemplate.queryForObject(
                sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        String response = json.getJson();

        return response;
    }

    @Override
    public ScheduleResponse post(Token token, Schedule schedule
    ) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);
        // Twelve arguments: token, UUID, name, type, five text fields for minutes, hours, days,
        // weekdays and months, a run-once timestamp, a frequency count and a status; every
        // schedule field is sent, whatever the schedule type.
        String sql = "SELECT outjson AS json from proc_post_schedule( "
                + "   :token::t_pgpmessage, "
                + "   :inscheduleuuid::t_uuid,"
                + "   :inschedulename::t_name, "
                + "   :inscheduletype::t_scheduletype,"
                + "   :inminutes::t_text," 
                + "   :inhours::t_text," 
                + "   :indays::t_text," 
                + "   :inweekdays::t_text," 
                + "   :inmonths::t_text,"
                + "   :inrunoncetimestamp::t_timestamp,"
                + "   :infrequency::t_quantityshortcount, "
                + "   :instatus::t_status " 
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        
        // Either branch binds the schedule's UUID as it stands, so a schedule without one is sent
        // with a SQL null UUID.
        if (schedule.getScheduleuuid() != null) {
        parameters.addValue("inscheduleuuid", schedule.getScheduleuuid());
        } else {
        parameters.addValue("inscheduleuuid", null);
        }
        
        parameters.addValue("inschedulename", schedule.getSchedulename());
        parameters.addValue("inscheduletype", schedule.getScheduletype());
        parameters.addValue("inminutes", schedule.getMinutes());
        parameters.addValue("inhours", schedule.getHours());
        parameters.addValue("indays", schedule.getDays());
        parameters.addValue("inweekdays", schedule.getWeekdays());
        parameters.addValue("inmonths", schedule.getMonths());
        parameters.addValue("inrunoncetimestamp", schedule.getRunoncetimestamp());
        parameters.addValue("infrequency", schedule.getFrequency());
        parameters.addValue("instatus", schedule.getStatus());

        JsonData json = namedParameterJdbcTemplate.queryForObject(
                sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));
        
        // The converter receives the JsonData object itself, not its text as getAll's converter
        // does.
        ScheduleResponse response = PostgresqlJson.jsonToScheduleResponse(json);


        return response;
    }


}
