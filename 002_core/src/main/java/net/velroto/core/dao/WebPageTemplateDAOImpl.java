/*
 * Reads and saves web page templates through PostgreSQL procedures, using a fresh
 * NamedParameterJdbcTemplate over the injected data source for each call. The two readers return
 * the procedure's JSON text as it comes. postByUUID sends the template's uuid, name and url, then
 * copies the uuid the database returns back onto the caller's template.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebPageTemplate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class WebPageTemplateDAOImpl implements WebPageTemplateDAO {
	
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	
	/**
	 * Replaces the source that each method reads when it builds its template, so the change
	 * applies from the next call.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Sends the token with a NULL uuid. The json alias lets BeanPropertyRowMapper fill JsonData,
	 * and queryForObject throws unless exactly one row returns.
	 */
	@Override
	public String getAll(Token token) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

		// Declare SQL statement
		String sql = "SELECT outjson AS json from proc_view_webpagetemplate("
				+ " :token::t_pgpmessage,"
				+ " NULL::t_uuid"
				+ " ) ";
		
	
		// Map Parameters 
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		// Pull JSON From PostgreSQL
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql,  parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		//Extract JSON
		String response = json.getJson();

		return response;
	}

	/**
	 * Unlike getAll, this sends three arguments: the token, a NULL uuid, and the requested uuid as
	 * text cast to t_uuid. The uuid must not be null, because toString is called on it.
	 */
	@Override
	public String getByUUID(Token token, UUID uuid) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

		// Declare SQL statement
		String sql = "SELECT outjson AS json from proc_view_webpagetemplate("
				+ " :token::t_pgpmessage,"
				+ " NULL::t_uuid,"
				+ " :inuuid::t_uuid "
				+ " ) ";
		
	
		// Map Parameters 
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("inuuid", uuid.toString());

		// Pull JSON From PostgreSQL
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql,  parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		//Extract JSON
		String response = json.getJson();

		return response;
	}

	@Override
	public WebPageTemplate postByUUID(Token token, WebPageTemplate webpagetemplate) {
		
		WebPageTemplate response = new WebPageTemplate();
		// The returned object is the caller's own template, so the uuid set below also changes the
		// argument.
		response = webpagetemplate;
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);
		
		String websql  =	        "SELECT outwebpagetemplateuuid as webpagetemplateuuid " + 
									" FROM proc_post_webpagetemplate (" + 
					        		"   :insessiontoken::t_pgpmessage," +
									"   :inwebpagetemplateuuid::t_uuid," +
									"   :inwebpagetemplatename::t_descriptionshort," +
									"   :inwebpagetemplatetitle::t_text," +
									"   :inwebpagetemplatedescription::t_text," +
									"   :inurl::t_descriptionshort," +
									"   :inurlparams::t_descriptionshort," +
									"   :inmenuitem::t_flag," +
									"   :inlinkname::t_descriptionshort," + 
									"   :inicon::t_name," +
									"   :insequence::t_identity," +
									"   :inparentuuid::t_uuid," +
									"   :initemuuid::t_uuid," + 
									"   :indeviceuuid::t_uuid" + 
									" ) "
									;
		
		MapSqlParameterSource eparameters = new MapSqlParameterSource();
		// Each placeholder takes the template's matching field; those it has no field for go as NULL.
		eparameters.addValue("insessiontoken", token.getid_token());
		eparameters.addValue("inwebpagetemplateuuid", webpagetemplate.getWebpagetemplateuuid());
		eparameters.addValue("inwebpagetemplatename", webpagetemplate.getWebpagetemplatename());
		eparameters.addValue("inwebpagetemplatetitle", null);
		eparameters.addValue("inwebpagetemplatedescription", null);
		eparameters.addValue("inurl", webpagetemplate.getTemplateurl());
		eparameters.addValue("inurlparams", null);
		eparameters.addValue("inmenuitem", null);
		eparameters.addValue("inlinkname", null);
		eparameters.addValue("inicon", null);
		eparameters.addValue("insequence", null);
		eparameters.addValue("inparentuuid", null);
		eparameters.addValue("initemuuid", null);
		eparameters.addValue("indeviceuuid", null);

		// Pull UUID From PostgreSQL
		WebPageTemplate uuid = namedParameterJdbcTemplate.queryForObject(websql ,  eparameters, BeanPropertyRowMapper.newInstance(WebPageTemplate.class));
		
		//Extract UUID 
		response.setWebpagetemplateuuid( uuid.getWebpagetemplateuuid());

		// The returned template carries the uuid from outwebpagetemplateuuid, read through the
		// alias webpagetemplateuuid, which BeanPropertyRowMapper sets as the only property on a
		// separate WebPageTemplate. For example, a template sent with a null uuid comes back
		// carrying whatever uuid the procedure returned.
		return response;
	}

}
