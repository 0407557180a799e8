/*
 * Reads scheduled tasks from PostgreSQL functions that return one outjson value per call.
 * getAllString and getByUUID both call proc_view_task with the session token, passing NULL or a
 * uuid as text, and hand back the raw JSON; getAll reuses getAllString and converts the string
 * with PostgresqlJson.jsonListToScheduledTaskList. getEmailTask needs no token: it calls
 * proc_lkp_emailtask with a numeric task id and decodes the JSON into a single ScheduledTask with
 * Gson.
 */
package net.velroto.core.dao;

import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.ScheduledTask;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TaskDAOImpl implements TaskDAO {

	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	

	@Override
	public String getAllString(Token token) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json from proc_view_task(    :token::t_pgpmessage,    NULL::t_uuid  ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();

		return response;
	}
	
	@Override
	public List<ScheduledTask> getAll(Token token) {
		// Reuses getAllString so the SQL lives in one place; any change to that query changes this
		// list too.
		String json = this.getAllString(token);

		// Convert the json into a list
		List<ScheduledTask> tasklist = PostgresqlJson.jsonListToScheduledTaskList(json);

		return tasklist;
	}

	@Override
	public String getByUUID(Token token, UUID uuid) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json from proc_view_task(    :token::t_pgpmessage,    :intaskuuid::t_uuid  ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("intaskuuid", uuid.toString());
		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		String response = json.getJson();

		return response;
	}

	@Override
	public ScheduledTask getEmailTask(Integer taskid) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json from proc_lkp_emailtask(    :intaskid::t_identitytx  ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		// The Integer is bound as is and cast to t_identitytx in the SQL; a null id is sent as SQL
		// NULL.
		parameters.addValue("intaskid", taskid);
		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		// Convert to Object
		ScheduledTask response = new GsonBuilder().create().fromJson(json.getJson(), ScheduledTask.class);

		// Gson maps JSON keys onto ScheduledTask fields by name; keys with no matching field are
		// skipped and absent ones keep their defaults. A null outjson yields null here.
		return response;
	}

}
