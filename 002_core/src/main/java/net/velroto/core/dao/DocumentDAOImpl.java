/*
 * Lists, saves and deletes documents through PostgreSQL stored functions, each given the session
 * token's id_token first. The two reads return raw JSON from one view function. post sends the
 * document's fields with its folder and owner uuids and copies the returned uuid back onto the
 * caller's document. deleteByUUID maps status, source and message columns into a Response.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Document;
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
public class DocumentDAOImpl implements DocumentDAO{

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
		String sql = "SELECT outjson AS json from proc_view_document(  "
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
		// The uuid goes to the view function's second argument, bound below under the name
		// indocumentfolderuuid as a string.
		String sql = "SELECT outjson AS json from proc_view_document( "
				+" :token::t_pgpmessage, "
				+" :indocumentfolderuuid::t_uuid "
				+" ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("indocumentfolderuuid", uuid.toString());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		
		return response;

	}

	@Override
	public Document post(Token token, Document document) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		// outdocumentuuid is aliased to documentuuid so BeanPropertyRowMapper sets that single
		// property on a new Document.
		String sql = "SELECT outdocumentuuid AS documentuuid FROM proc_post_document( "
				+" :insessiontoken::t_pgpmessage, "
				+" :indocumentuuid::t_uuid, "
				+" :indocumenttype::t_documenttype, "				
				+" :indocumentname::t_descriptionshort, "
				+" :indocumentdescription::t_text, "
				+" :inhtml::t_text, "
				+" :instatus::t_status, "
				+" :indocumentfolderuuid::t_uuid, "
				+" :inowneruuid::t_uuid "				
				+" ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        parameters.addValue("indocumentuuid", document.getDocumentuuid());
        parameters.addValue("indocumenttype", document.getDocumenttype());        
        parameters.addValue("indocumentname", document.getDocumentname());
        parameters.addValue("indocumentdescription", document.getDocumentdescription());
        parameters.addValue("inhtml", document.getHtml());
        parameters.addValue("instatus", document.getStatus());
        // getFolder and getOwner must both return non-null objects, or the call fails before the
        // query runs.
        parameters.addValue("indocumentfolderuuid", document.getFolder().getDocumentfolderuuid());
        parameters.addValue("inowneruuid", document.getOwner().getPartyuuid());
		
	    Document posted = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, 
				BeanPropertyRowMapper.newInstance(Document.class));
	    
	    // Only the uuid is taken from the result. The caller's own object is updated and returned,
	    // so the caller's reference sees the change.
	    document.setDocumentuuid(posted.getDocumentuuid());
	    
		return document;
		
	}

	@Override
	public Response deleteByUUID(Token token, Document document) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		// Aliases turn outstatus, outsource and outmessage into Response's status, source and
		// message properties; only the document's uuid is sent.
		String sql = "SELECT outstatus as status, "
				+"   outsource as source, "
				+"   outmessage as message FROM proc_del_document( "
				+"  :sessiontoken::t_pgpmessage, "
				+"  :documentuuid::t_uuid ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken", token.getid_token());
        parameters.addValue("documentuuid", document.getDocumentuuid());
		
	    // The outcome comes back in the Response fields rather than as an exception, unless the
	    // query returns no row or several rows.
	    Response response = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, 
				BeanPropertyRowMapper.newInstance(Response.class));

		return response;
		
	}
	
}
