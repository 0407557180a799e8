/*
 * Reads and writes web content through PostgreSQL functions, using a NamedParameterJdbcTemplate
 * built on the injected data source for each call. The read methods bind the token, and for the
 * lookup the uuid, then return the single outjson column unparsed. The two save methods first
 * store the content and copy the returned webcontentuuid onto the caller's object; only then do
 * they stamp that id on the nested assignment, pass it to WebContentAssignmentDAO and replace it
 * with the saved version. updateModelData calls the same save function with three arguments.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.EmailWebContent;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContent;
import net.velroto.core.model.WebContentAssignment;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
	public class WebContentDAOImpl implements WebContentDAO {

	   private static final Logger logger = Logger.getLogger(WebContentDAOImpl.class);	
	
	@Autowired
	@Qualifier("dbDataSource")	
	private DataSource dataSource;

	/**
	 * Used by both save methods to store the nested assignment, always after the content row has
	 * been written so the new content id is available.
	 */
	@Autowired 
	private WebContentAssignmentDAO webcontentassignmentdao;


	
	public void setDataSource(DataSource dataSource) {
	    this.dataSource = dataSource;
	}

	/**
	 * Returns the same object it was given, changed in place: its webcontentuuid becomes the id
	 * returned by the database and its assignment, when present, becomes the saved one. If no
	 * template id is found, nothing is written, an error is logged and the input comes back
	 * unchanged.
	 */
	@Override
	public WebContent post(Token token, WebContent webcontent) {
		
		WebContent webcontentuuid = new WebContent();

		NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

  
        // The function's only output, outwebcontentuuid, is aliased as webcontentuuid so
        // BeanPropertyRowMapper can set that property on a WebContent; the arguments are
        // positional and must follow the function's signature.
        String sql =    "SELECT outwebcontentuuid as webcontentuuid "
        				 + "from proc_post_webcontent( "
	          			  + "  :insessiontoken::t_pgpmessage, "
	        			  + "  :inwebcontentuuid::t_uuid, "
	          			  + " :inwebcontentname::t_name, "
	          			  + " :inwebcontenttemplateiduuid::t_uuid, "
	          			  + " :initemuuid::t_uuid, "
	          			  + " :inblogarticleuuid::t_uuid, "
	          			  + " :inwebpageuuid::t_uuid, "
	          			  + " :insequence::t_identity, "
	          			  + " :inmodeldata::t_json, "

	          			  + "  :instatus::t_status "
	      					   + ") ";
      
      					   
      					   
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("insessiontoken", token.getid_token() );
        parameters.addValue("inwebcontentuuid", webcontent.getWebcontentuuid());  
        parameters.addValue("inwebcontentname", webcontent.getWebcontentname());  
        
        
        // The nested template object takes precedence over the flat webcontenttemplateuuid field
        // whenever it is set, even if its own uuid is null; for example, a WebContent with no
        // template object but a flat template uuid binds that flat value.
        if(webcontent.getWebcontenttemplate()!=null) {
           parameters.addValue("inwebcontenttemplateiduuid", webcontent.getWebcontenttemplate().getWebcontenttemplateuuid());  
        }else {
      	   parameters.addValue("inwebcontenttemplateiduuid", webcontent.getWebcontenttemplateuuid());  
        }
        

        parameters.addValue("initemuuid", webcontent.getItemuuid());  
        parameters.addValue("inblogarticleuuid", webcontent.getBlogarticleuuid());  
        parameters.addValue("inwebpageuuid", webcontent.getWebpageuuid());  
        parameters.addValue("insequence", webcontent.getSequence());  
        parameters.addValue("inmodeldata", webcontent.getModeldata());
        parameters.addValue("instatus", webcontent.getStatus());
        
        
        // Reading the value back from the map checks whichever source was chosen above, so a null
        // from either skips the insert.
        if(parameters.getValue("inwebcontenttemplateiduuid")!=null) {
        
         
            
            webcontentuuid  = namedParameterJdbcTemplate.queryForObject(
                                                                                        sql, parameters,
                                                                                        BeanPropertyRowMapper.newInstance(WebContent.class));  
            
            // We can now save the returned webcontentuuid  
            webcontent.setWebcontentuuid(webcontentuuid.getWebcontentuuid());
            
            // Save associated webcontent assignment
            if( webcontent.getWebcontentassignment()!=null ) {

                 // The assignment must carry the new content id before it is posted, which is why
                 // the content is saved first.
                 webcontent.getWebcontentassignment().setWebcontentuuid(webcontent.getWebcontentuuid());

                ObjectResponse<WebContentAssignment> response =
                		webcontentassignmentdao.postWebContetAssignment(token, webcontent.getWebcontentassignment());
              
                // The caller's assignment is replaced by the data of the assignment response, not
                // kept as sent.
                webcontent.setWebcontentassignment(response.getData());
              
            }
        
        }else {
        	
        	logger.error("Missing webcontenttemplateiduuid. Webcontent not saved");
        	
        }
        
        
        
		return webcontent;

	}
	
	
	/**
	 * Works like post but calls proc_post_emailwebcontent, which also takes a message uuid and no
	 * blog article or web page uuid. The nested template object is read with no null check and no
	 * fallback, so callers must set it; the insert always runs. The assignment is posted only when
	 * the function returned a non-null content id.
	 */
	@Override
	public EmailWebContent postEmailWebContent(Token token, EmailWebContent webcontent) {
		
		

		NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

  
        // Model data comes before the item uuid here, unlike proc_post_webcontent; keep this order
        // in line with the email function's signature.
        String sql =    "SELECT outwebcontentuuid as webcontentuuid "
        				 + "from proc_post_emailwebcontent( "
	          			  + "  :insessiontoken::t_pgpmessage, "
	        			  + "  :inwebcontentuuid::t_uuid, "
	          			  + " :inwebcontentname::t_name, "
	          			  + " :inwebcontenttemplateiduuid::t_uuid, "
	          			  + " :inmodeldata::t_json, "
	          			  + " :initemuuid::t_uuid, "
	          			  + " :inmessageuuid::t_uuid, "
	          			  + " :insequence::t_identity, "
	          			  + "  :instatus::t_status "
	      					+ ") ";
						  
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("insessiontoken", token.getid_token() );
        parameters.addValue("inwebcontentuuid", webcontent.getWebcontentuuid());  
        parameters.addValue("inwebcontentname", webcontent.getWebcontentname());    
        parameters.addValue("inwebcontenttemplateiduuid", webcontent.getWebcontenttemplate().getWebcontenttemplateuuid());  
        parameters.addValue("initemuuid", webcontent.getItemuuid());  
        parameters.addValue("inmodeldata", webcontent.getModeldata());
        parameters.addValue("inmessageuuid", webcontent.getMessageuuid());
        parameters.addValue("insequence", webcontent.getSequence());
        parameters.addValue("instatus", webcontent.getStatus());

        EmailWebContent webcontentuuid  = namedParameterJdbcTemplate.queryForObject(
                sql, parameters,
                BeanPropertyRowMapper.newInstance(EmailWebContent.class));  
        
        // We can now save the returned webcontentuuid  
        webcontent.setWebcontentuuid(webcontentuuid.getWebcontentuuid());

        // Without a returned id there is no content row to link to, so the assignment is left
        // unsaved and returned as given.
        if(webcontentuuid.getWebcontentuuid()!=null) {

        	
        	if( webcontent.getWebcontentassignment()!=null ) {
        		
                        webcontent.getWebcontentassignment().setWebcontentuuid(webcontentuuid.getWebcontentuuid());
        		
        		    ObjectResponse<WebContentAssignment> wcaResponse = webcontentassignmentdao.postWebContetAssignment(token, webcontent.getWebcontentassignment());
        		 
        		    webcontent.setWebcontentassignment(wcaResponse.getData());
        		    
        	}
        	
        	

        }
        
		return webcontent;

	}

	
	/**
	 * Both uuid arguments of proc_view_webcontent are NULL here, whereas getByUUID fills the
	 * second; the outjson text is returned without parsing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String getAll(Token token) {
		
		NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);
        
        String sql =    "SELECT outjson AS json "+
         				"from proc_view_webcontent(   "+
         					   " :token::t_pgpmessage, "+
   	                           " NULL::t_uuid, "+ //$1
   	                           " NULL::t_uuid "+  //$2
         				") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("token", token.getid_token() );
        
        
        // queryForObject requires exactly one row; zero or several rows raise an
        // IncorrectResultSizeDataAccessException instead of returning.
        @SuppressWarnings("rawtypes")
         final JsonData json = namedParameterJdbcTemplate.queryForObject(
              sql, parameters,
              BeanPropertyRowMapper.newInstance(JsonData.class));
         
      final String response = json.getJson();
          
      return response;
	}
	
	
	/**
	 * Calls proc_view_webpagewebcontent with the token as its only argument and returns its
	 * outjson text unparsed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String getAllWebpageWebcontent(Token token) {
		
        NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);
        
        String sql =    "SELECT outjson AS json "+
        				"from proc_view_webpagewebcontent(   "+
        					   " :token::t_pgpmessage "+
        				") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("token", token.getid_token() );
        
        
        @SuppressWarnings("rawtypes")
         final JsonData json = namedParameterJdbcTemplate.queryForObject(
              sql, parameters,
              BeanPropertyRowMapper.newInstance(JsonData.class));
       
      final String response = json.getJson();
          
      return response;
	}
	
	
	/**
	 * Same pattern with proc_view_emailtemplatewebcontent: token only, one row expected, outjson
	 * returned as a string.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String getAllEmailTemplateWebContent(Token token) {
		
        NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);
        
        String sql =    "SELECT outjson AS json "+
        				"from proc_view_emailtemplatewebcontent(   "+
        					   " :token::t_pgpmessage "+
        				") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("token", token.getid_token() );
         
        @SuppressWarnings("rawtypes")
         final JsonData json = namedParameterJdbcTemplate.queryForObject(
              sql, parameters,
              BeanPropertyRowMapper.newInstance(JsonData.class));
       
      final String response = json.getJson();
          
      return response;
	}
	
	
	
	
	

	/**
	 * Uses the same function as getAll, leaving the first uuid argument NULL and putting the
	 * requested id in the second. The id is bound as a string and cast to t_uuid in SQL; a null
	 * uuid fails at toString before any query.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String getByUUID(Token token, UUID uuid) {


		List<WebContent> webcontentlist = new ArrayList<WebContent>();
		
		WebContent webcontent = new WebContent();
        
        NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);
        
        String sql =    "SELECT outjson AS json " + 
         			    " FROM proc_view_webcontent(   "+
        					   " :token::t_pgpmessage,  "+
 	                           " NULL::t_uuid \n"+ //$1
 	                           " ,:uuid::t_uuid "+  //$2
        				") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("token", token.getid_token() );
        parameters.addValue("uuid", uuid.toString() );
        
        
        @SuppressWarnings("rawtypes")
         final JsonData json = namedParameterJdbcTemplate.queryForObject(
              sql, parameters,
              BeanPropertyRowMapper.newInstance(JsonData.class));
         
      final String response = json.getJson();
          
      return response;
	}	
	

	
	/**
	 * Calls proc_post_webcontent with three arguments (token, content id, model data) rather than
	 * the ten used by post, so PostgreSQL picks the function of that name whose signature takes
	 * three such arguments. The result comes straight from the row mapper, with only
	 * webcontentuuid filled from the query.
	 */
	@Override
	public WebContent updateModelData(
			Token token, UUID uuid, String modeldata
			) {
		
		WebContent webcontent = new WebContent(); 
		
		NamedParameterJdbcTemplate  namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

      
        String sql =    "SELECT outwebcontentuuid as webcontentuuid "+ 
         				" FROM proc_post_webcontent(   "+
         					   " :token::t_pgpmessage, "+
         					   " :inwebcontentuuid::t_uuid \n"+
         					   " ,:inmodeldata::t_json "+
         				") ";
        
        

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("token", token.getid_token() );
        parameters.addValue("inwebcontentuuid", uuid.toString());
        parameters.addValue("inmodeldata", modeldata);
        

        webcontent  = namedParameterJdbcTemplate.queryForObject(
        		  sql, parameters,
        		  BeanPropertyRowMapper.newInstance(WebContent.class));  
		
		
        return webcontent;

		
	}

}
