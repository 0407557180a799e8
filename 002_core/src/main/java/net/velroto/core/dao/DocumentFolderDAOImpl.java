/*
 * Lists, saves and deletes document folders through PostgreSQL stored functions that take the
 * session token's id_token first. The reads return the view function's JSON unparsed, with NULL or
 * one folder uuid as the second argument. post returns the caller's folder with the uuid the
 * function reports set on it. deleteByUUID maps the function's status columns into a Response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.DocumentFolder;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@SuppressWarnings("rawtypes")
@Repository
public class DocumentFolderDAOImpl implements DocumentFolderDAO{

	@SuppressWarnings("unchecked")
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getAll(Token token) {


		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		String sql = "SELECT outjson AS json from proc_view_documentfolder(  "
				+" :token::t_pgpmessage,  "
				+" NULL::t_uuid "
				+" ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		
		return response;

	}

	@Override
	public String getByUUID(Token token, UUID uuid) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		// Unlike getAll, which passes NULL, this passes one folder uuid.
		String sql = "SELECT outjson AS json from proc_view_documentfolder( "
				+" :token::t_pgpmessage, "
				+" :indocumentfolderuuid::t_uuid "
				+" ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// The UUID is bound in string form and converted by the t_uuid cast.
		parameters.addValue("indocumentfolderuuid", uuid.toString());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		
		return response;

	}

	@Override
	public DocumentFolder post(Token token, DocumentFolder documentfolder) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		// Only the uuid, name and description are sent. outdocumentfolderuuid is aliased so the
		// row mapper fills documentfolderuuid on a new DocumentFolder.
		String sql = "SELECT outdocumentfolderuuid as documentfolderuuid FROM proc_post_documentfolder( "
				+" :insessiontoken::t_pgpmessage, "
				+" :indocumentfolderuuid::t_uuid, "
				+" :indocumentfoldername::t_descriptionshort, "
				+" :indocumentfolderdescription::t_description "
				+" ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        // A uuid from the caller is passed on as is; what the function does with it or with a null
        // lies in the database.
        parameters.addValue("indocumentfolderuuid", documentfolder.getDocumentfolderuuid());
        parameters.addValue("indocumentfoldername", documentfolder.getDocumentfoldername());
        parameters.addValue("indocumentfolderdescription", documentfolder.getDocumentfolderdescription());
		
	    DocumentFolder posted = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, 
				BeanPropertyRowMapper.newInstance(DocumentFolder.class));
	    
	    // The returned uuid replaces the caller's value, and the same mutated object is returned.
	    documentfolder.setDocumentfolderuuid(posted.getDocumentfolderuuid());
	    
		return documentfolder;
		
	}

	@Override
	public Response deleteByUUID(Token token, DocumentFolder documentfolder) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		// The status, source and message columns are aliased to Response properties; only the
		// folder's uuid identifies what to delete.
		String sql = "SELECT outstatus as status, "
				+"   outsource as source, "
				+"   outmessage as message FROM proc_del_documentfolder( "
				+"  :sessiontoken::t_pgpmessage, "
				+"  :documentfolderuuid::t_uuid ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken", token.getid_token());
        parameters.addValue("documentfolderuuid", documentfolder.getDocumentfolderuuid());
		
	    // One row is expected; any other count makes queryForObject throw.
	    Response response = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, 
				BeanPropertyRowMapper.newInstance(Response.class));

		return response;
		
	}
	
}
