/*
 * Reads scheduled tasks through PostgreSQL functions and converts the JSON into ScheduledTask
 * lists with PostgresqlJson. getAllPending calls a parameterless lookup function, so it takes no
 * token and uses a plain JdbcTemplate. getAllString calls the view function with the caller's
 * token and a null UUID, and getAll parses that string. Both list methods pass the JSON text
 * through the same converter.
 */
package net.velroto.core.dao;

import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.ScheduledTask;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ScheduledTaskDAOImpl implements ScheduledTaskDAO {

    /**
     * Injected by Spring as the dbDataSource bean.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public List<ScheduledTask> getAllPending() {
        // gets pending scheduled tasks from procedure database

        JdbcTemplate jdbcTemplate
                = new JdbcTemplate(dataSource);

        String sql
                  = "SELECT outjson AS json from proc_lkp_pending_scheduledtask_list() ";
        
        // The SQL has no parameters, so the plain JdbcTemplate form is enough; exactly one row is
        // still required, and the json alias lets BeanPropertyRowMapper fill JsonData.
        JsonData json = jdbcTemplate.queryForObject(
                sql, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        List <ScheduledTask> tasklist = PostgresqlJson.jsonListToScheduledTaskList(json.getJson());

        return tasklist;
        
    }



    @Override
    public String getAllString(Token token) {
        // gets full scheduledtask response from procedure database

        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);

        String sql
                = "SELECT outjson AS json from proc_view_task( "
                + "   :token::t_pgpmessage, "
                + "   NULL::t_uuid "
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());

        // Throws a Spring data-access exception unless exactly one row comes back.
        JsonData json = namedParameterJdbcTemplate.queryForObject(
                sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        String response = json.getJson();

 
        
        return response;
    }
    
    
    @Override
    public List<ScheduledTask> getAll(Token token) {
       
       // Errors from the query reach the caller before any parsing.
       String json = getAllString(token);
       
       List <ScheduledTask> tasklist = PostgresqlJson.jsonListToScheduledTaskList(json);

        return tasklist;

    }





}
