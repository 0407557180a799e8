/*
 * Reads and writes email templates and their web content through database stored procedures that
 * exchange JSON. getAll and getByUUID return the procedure's JSON text unchanged, while the two
 * signup lookups turn it into an EmaiTemplateWebContent through PostgresqlJson. post saves the
 * template first, parses the reply with Gson into an ObjectResponse, and only after an OK reply
 * with data saves each web content item under the template uuid through postEmailContentTemplate,
 * which in turn saves that item's assignment through webcontentassignmentdao. Every method builds
 * its own NamedParameterJdbcTemplate from the shared dataSource field.
 */
package net.velroto.core.dao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.EmaiTemplateWebContent;
import net.velroto.core.model.EmailTemplate;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContent;
import net.velroto.core.model.WebContentAssignment;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@SuppressWarnings({"all"})
@Repository
public class EmailTemplateDAOImpl implements EmailTemplateDAO {

	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	@Autowired
	private WebContentDAO Webcontentdao;
	// Saves the assignment attached to a web content item; it is called only from
	// postEmailContentTemplate, after the content itself is stored.
	@Autowired
	private WebContentAssignmentDAO webcontentassignmentdao;
	

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	public String getAll(Token token){
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				dataSource);

		// Same view procedure as getByUUID, called with a NULL uuid argument; outjson is aliased
		// to json so BeanPropertyRowMapper fills JsonData's json property.
		String sql = "SELECT outjson AS json from proc_view_emailtemplate(   :token::t_pgpmessage,   NULL::t_uuid ) ";

		SqlParameterSource parameters = new MapSqlParameterSource();

		((MapSqlParameterSource) parameters).addValue("token", token.getid_token());
		
		// Exactly one row is expected; its JSON text is returned as it is, with no parsing.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql,
				parameters, 
				BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;

	}
	
	public String getByUUID(Token token, UUID uuid){
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				dataSource);

		// A null uuid argument binds SQL NULL, which makes this call the same as the one in
		// getAll.
		String sql = "SELECT outjson AS json from proc_view_emailtemplate(   :token::t_pgpmessage,   :uuid::t_uuid ) ";

		SqlParameterSource parameters = new MapSqlParameterSource();

		((MapSqlParameterSource) parameters).addValue("token", token.getid_token());
		((MapSqlParameterSource) parameters).addValue("uuid", uuid);

		JsonData json = namedParameterJdbcTemplate.queryForObject(sql,
				parameters, 
				BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;

	}
	
	public ObjectResponse<EmailTemplate> post( Token token, EmailTemplate emailtemplate){
		
		
			
			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
					dataSource);
			String sql = "SELECT outjson AS json "
					+ " FROM proc_post_emailtemplate(  "
					+ " :token::t_pgpmessage,  "
					+ " :inemailtemplateuuid::t_uuid,  "
					+ " :inemailtemplatename::t_name,  "
					+ " :inmessagetext::t_text,  "
					+ " :insubject::t_name,  "
					+ " :inemailtemplatetype::t_emailtemplatetype,  "
					+ " :inemailserviceuuid::t_uuid,  "
					+ " :inbranduuid::t_uuid,  "
					+ " :instatus::t_status "
					+ ") ";

			SqlParameterSource parameters = new MapSqlParameterSource();
			
			((MapSqlParameterSource) parameters).addValue("token",token.getid_token());
			((MapSqlParameterSource) parameters).addValue("inemailtemplateuuid", emailtemplate.getEmailtemplateuuid());
			((MapSqlParameterSource) parameters).addValue("inemailtemplatename", emailtemplate.getEmailtemplatename());
			((MapSqlParameterSource) parameters).addValue("inmessagetext", emailtemplate.getMessagetext());
			((MapSqlParameterSource) parameters).addValue("insubject", emailtemplate.getSubject());
			((MapSqlParameterSource) parameters).addValue("inemailtemplatetype", emailtemplate.getEmailtemplatetype());
			
			// A template with no linked email service or brand sends NULL for that uuid instead of
			// dereferencing the missing object.
			if (emailtemplate.getEmailservice()!=null){
				((MapSqlParameterSource) parameters).addValue(
						"inemailserviceuuid", emailtemplate
								.getEmailservice().getEmailserviceuuid());
				
			}else{				
				((MapSqlParameterSource) parameters).addValue(
						"inemailserviceuuid", null);					
			}
			
			if (emailtemplate.getBrand()!=null){
				((MapSqlParameterSource) parameters).addValue(
						"inbranduuid", emailtemplate
								.getBrand().getBranduuid());
				
			}else{				
				((MapSqlParameterSource) parameters).addValue(
						"inbranduuid", null);					
			}
			
			
			((MapSqlParameterSource) parameters).addValue("instatus", emailtemplate.getStatus());
			
			JsonData json = namedParameterJdbcTemplate.queryForObject(sql,
					parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
			
	
			// The anonymous TypeToken subclass keeps the generic argument, so Gson builds the data
			// field as an EmailTemplate rather than a generic map.
			Type type = new TypeToken<ObjectResponse<EmailTemplate>>() {
			}.getType();
			ObjectResponse<EmailTemplate> response = new Gson().fromJson(json.getJson(),
					type);
			
			// Web content is saved only after the template row succeeded, because each item needs
			// the template uuid from the response data; any other reply is returned as it is, with
			// no content saved.
			if (response.getStatus().equalsIgnoreCase("OK") && response.getData() != null){
				
				// Save the template's web content
				List<WebContent> tplcontent = new ArrayList<WebContent>();
				// An empty list leaves the response's webcontent as Gson built it; a non-empty one
				// is replaced by the items as the content procedure returned them, in input order.
				if (!emailtemplate.getWebcontent().isEmpty()){
					for (int i = 0; i < emailtemplate.getWebcontent().size(); i++){
						WebContent webcontent = emailtemplate.getWebcontent().get(i);
						// The uuid is written onto the caller's own item before posting, which
						// links it to the template just saved, including one the procedure created
						// in this call.
						webcontent.setEmailtemplateuuid(response.getData().getEmailtemplateuuid());
						webcontent = postEmailContentTemplate(token, webcontent);
						tplcontent.add(webcontent);
					}
					
					response.getData().setWebcontent(tplcontent);
		
				}
	
			}
				
			return response;
	
		
		
	
	}
	
	// Saves one web content item of a template and, when the item carries an assignment, saves
	// that too, returning the stored item parsed from the procedure's JSON reply. The item's
	// webcontenttemplate must be set, because its uuid is read without a null check.
	private WebContent postEmailContentTemplate(Token token, WebContent webcontent) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				dataSource);

		String sql = "SELECT outjson AS json "
				+ " FROM proc_post_emailtemplatewebcontent(  "
				+ " :token::t_pgpmessage,  "
				+ " :inwebcontentuuid::t_uuid,  "
				+ " :inwebcontentname::t_name,  "
				+ " :inwebcontenttemplateiduuid::t_uuid,  "
				+ " :inblogarticleuuid::t_uuid,  "
				+ " :inemailtemplateuuid::t_uuid,  "
				+ " :inmodeldata::t_json,  "
				+ " :insequence::t_identity,  "
				+ " :instatus::t_status "
				+ ") ";

		SqlParameterSource parameters = new MapSqlParameterSource();

		((MapSqlParameterSource) parameters).addValue("token",token.getid_token());
		((MapSqlParameterSource) parameters).addValue("inwebcontentuuid", webcontent.getWebcontentuuid());
		((MapSqlParameterSource) parameters).addValue("inwebcontentname", webcontent.getWebcontentname());
		((MapSqlParameterSource) parameters).addValue("inwebcontenttemplateiduuid", webcontent.getWebcontenttemplate()
				.getWebcontenttemplateuuid());
		((MapSqlParameterSource) parameters).addValue("inblogarticleuuid", webcontent.getBlogarticleuuid());
		((MapSqlParameterSource) parameters).addValue("inemailtemplateuuid", webcontent.getEmailtemplateuuid());
		((MapSqlParameterSource) parameters).addValue("inmodeldata", webcontent.getModeldata());
		((MapSqlParameterSource) parameters).addValue("insequence", webcontent.getSequence());
		((MapSqlParameterSource) parameters).addValue("instatus", webcontent.getStatus());
		//Start JDBC call
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql,
				parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		Type type = new TypeToken<ObjectResponse<WebContent>>() {
		}.getType();
		ObjectResponse<WebContent> response = new Gson().fromJson(json.getJson(),
				type);
		
		// Save the web content assignment
		if (response.getStatus().equalsIgnoreCase("OK") && response.getData() != null){
			// The assignment receives the uuid of the saved content before it is posted, so the
			// two rows are linked; its saved form then replaces it on the returned item.
			if (webcontent.getWebcontentassignment() != null){
				webcontent
				.getWebcontentassignment().setWebcontentuuid(
						response.getData().getWebcontentuuid());
				ObjectResponse<WebContentAssignment> wcaResponse = webcontentassignmentdao.postWebContetAssignment(token,
						webcontent
								.getWebcontentassignment());
				
				response.getData().setWebcontentassignment(wcaResponse.getData());
			}	
			
		}
		
		// Only the data part is returned and the status is dropped, so the caller gets whatever
		// data the reply carried, possibly null.
		return response.getData();
	}
	
	
	public EmaiTemplateWebContent getByCompetitionSignup(Token token, UUID customeraccountuuid){
		
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				dataSource);

		// The column is not aliased to json here, so a hand-written mapper reads outjson by name
		// instead of relying on BeanPropertyRowMapper.
		String sql = "SELECT outjson from proc_view_competition_signup_emailtemplate("
				+ ":token::t_pgpmessage, "
				+ "  :customeraccountuuid::t_uuid ) ";

		SqlParameterSource parameters = new MapSqlParameterSource();

		((MapSqlParameterSource) parameters).addValue("token",
				token.getid_token());
		((MapSqlParameterSource) parameters).addValue("customeraccountuuid", customeraccountuuid);
		
		
		// queryForObject throws unless the procedure returns exactly one row.
		JsonData jsondata = namedParameterJdbcTemplate
				.queryForObject(sql, parameters,
						new RowMapper<JsonData>() {
							@Override
							public JsonData mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								JsonData json = new JsonData();
								json.setJson(rs.getString("outjson"));
								return json;
							}
						});
		
		EmaiTemplateWebContent email;
		email = PostgresqlJson.jsonRowToEmailTemplate(jsondata);
		
		return email;
		
	}
	
	// Same steps as getByCompetitionSignup; only the procedure name differs.
	public EmaiTemplateWebContent getByEventSignup(Token token, UUID customeraccountuuid){
		
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				dataSource);

		String sql = "SELECT outjson from proc_view_event_signup_emailtemplate("
				+ ":token::t_pgpmessage, "
				+ "  :customeraccountuuid::t_uuid ) ";

		SqlParameterSource parameters = new MapSqlParameterSource();

		((MapSqlParameterSource) parameters).addValue("token",
				token.getid_token());
		((MapSqlParameterSource) parameters).addValue("customeraccountuuid", customeraccountuuid);
		
		
		JsonData jsondata = namedParameterJdbcTemplate
				.queryForObject(sql, parameters,
						new RowMapper<JsonData>() {
							@Override
							public JsonData mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								JsonData json = new JsonData();
								json.setJson(rs.getString("outjson"));
								return json;
							}
						});
		
		EmaiTemplateWebContent email;
		email = PostgresqlJson.jsonRowToEmailTemplate(jsondata);
		
		return email;
		
	}
	
}
