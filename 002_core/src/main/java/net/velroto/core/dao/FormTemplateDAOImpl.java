/*
 * Reads and writes form templates through PostgreSQL functions, each method opening a
 * NamedParameterJdbcTemplate over the injected data source and running one SELECT against a stored
 * function. The two reads call proc_view_formtemplate and return its outjson text unchanged. The
 * four writes call proc_post_formtemplate and map its outformtemplateuuid column into a
 * FormTemplate. Every call binds the caller's token id first, cast to t_pgpmessage, and expects
 * exactly one row back.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.FormTemplate;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class FormTemplateDAOImpl implements FormTemplateDAO {

	/**
	 * Shared by every method; each call builds a fresh template around it, so this reference is
	 * the only state the object holds.
	 */
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	/**
	 * Lets the data source be set directly, outside field injection.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getAll(Token token) {

		final NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		// The alias renames outjson to json so BeanPropertyRowMapper can fill the json property of
		// JsonData. The uuid argument is fixed to NULL here, while getByUUID calls the same
		// function with a value.
		final String sql = "SELECT outjson as json " + "FROM proc_view_formtemplate( "
				+ "   :token::t_pgpmessage, "
				+ "   NULL::t_uuid "
				+ " ) ";

		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());		

		// queryForObject requires exactly one row; zero or several rows raise a Spring data access
		// exception instead of returning null.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();

		return response;
	}

	@Override
	public String getByUUID(Token token, UUID uuid) {
		final NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		final String sql = "SELECT outjson as json " + "FROM proc_view_formtemplate( "
				+ "   :token::t_pgpmessage, " 
				+ "   :informtemplatetemplateuuid::t_uuid "
				+ " ) ";

		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());		
		// The UUID is bound as text and cast to t_uuid in SQL; a null uuid fails here with a
		// NullPointerException before any query runs.
		parameters.addValue("informtemplatetemplateuuid", uuid.toString());

		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();

		return response;
	}

	@Override
	public FormTemplate post(Token token, FormTemplate formtemplate) {
		
		FormTemplate response = new FormTemplate();
		
		final NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		// Only the function name and the token argument sit in sql; the remaining arguments are in
		// sqlend and joined at the call, so each write method supplies its own argument list.
		final String sql = "SELECT outformtemplateuuid as formtemplateuuid " + " "
						+ "FROM proc_post_formtemplate( "
						+ "   :token::t_pgpmessage, ";
		
		final String sqlend = "   :informtemplateuuid::t_uuid, "
						+ "   :informtemplatename::t_name " 
						+ " ) ";
		
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		// A new template has no uuid yet, so NULL is sent and the database gives it one.
		parameters.addValue("informtemplateuuid", formtemplate.getFormtemplateuuid());
		parameters.addValue("informtemplatename", formtemplate.getFormtemplatename());

		// The result column is aliased to formtemplateuuid, so the returned FormTemplate is a new
		// bean with that uuid set from the row; the name passed in is not copied onto it.
		response = namedParameterJdbcTemplate.queryForObject(sql + sqlend, parameters, BeanPropertyRowMapper.newInstance(FormTemplate.class));

		return response;

	}

	@Override
	public FormTemplate updateModelData(Token token, UUID uuid, String modeldata) {

		FormTemplate response = new FormTemplate();
		
		final NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		final String sql = "SELECT outformtemplateuuid as formtemplateuuid " + " "
						+ "FROM proc_post_formtemplate( "
						+ "   :token::t_pgpmessage, ";

		// After the uuid the arguments are form data, schema data and model data, in that order;
		// this method fills only the fourth and sends NULL for the other two.
		final String sqlend = "   :inwebcontentuuid::t_uuid, "
				+ "   null::t_json, "
				+ "   null::t_json, "
				+ "   :inmodeldata::t_json "
				+" ) ";
		
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		
		parameters.addValue("inwebcontentuuid", uuid.toString());
		parameters.addValue("inmodeldata", modeldata);
		
		response = namedParameterJdbcTemplate.queryForObject(sql + sqlend, parameters, BeanPropertyRowMapper.newInstance(FormTemplate.class));
		
        return response;
	
	}

	@Override
	public FormTemplate updateFormData(Token token, UUID uuid, String formdata) {
		
		FormTemplate response = new FormTemplate();
		
		final NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		final String sql = "SELECT outformtemplateuuid as formtemplateuuid " + " "
						+ "FROM proc_post_formtemplate( "
						+ "   :token::t_pgpmessage, ";

		// Same layout as updateModelData, with the form data in the second slot and the schema and
		// model slots NULL.
		final String sqlend = "   :inwebcontentuuid::t_uuid, "
				+ "   :informdata::t_json, "
				+ "   null::t_json, "
				+ "   null::t_json "
				+" ) ";
		
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		
		parameters.addValue("inwebcontentuuid", uuid.toString());
		parameters.addValue("informdata", formdata);
		
		response = namedParameterJdbcTemplate.queryForObject(sql + sqlend, parameters, BeanPropertyRowMapper.newInstance(FormTemplate.class));
		
        return response;

	}

	@Override
	public FormTemplate updateSchemaData(Token token, UUID uuid, String schemadata) {
		
		FormTemplate response = new FormTemplate();
		
		final NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		final String sql = "SELECT outformtemplateuuid as formtemplateuuid " + " "
				+ "FROM proc_post_formtemplate( "
				+ "   :token::t_pgpmessage, ";

		// Here only the schema slot, the third of the four, carries a value.
		final String sqlend = "   :inwebcontentuuid::t_uuid, "
				+ "   null::t_json, "
				+ "   :inschemadata::t_json, "
				+ "   null::t_json "
				+" ) ";

		
		
		final MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		
		parameters.addValue("inwebcontentuuid", uuid.toString());
		parameters.addValue("inschemadata", schemadata);
		
		
		response = namedParameterJdbcTemplate.queryForObject(sql + sqlend, parameters, BeanPropertyRowMapper.newInstance(FormTemplate.class));
		
        return response;
		
	}

}
