/*
 * Reads and saves blog articles through database procedures, returning the procedure's JSON text
 * for reads. post runs in a fixed order. It first saves any attached media object through the
 * media object DAO so that its uuid can be passed to the article procedure. Then it saves the
 * article and parses the JSON with Gson. Last, if the save reported OK with a uuid, it saves each
 * templated web page through the web page DAO with a content assignment linking the page to the
 * new article.
 */
package net.velroto.core.dao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.BlogArticle;
import net.velroto.core.model.BlogArticleResponse;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.MediaObject;
import net.velroto.core.model.MediaObjectResponse;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContentAssignment;
import net.velroto.core.model.WebPage;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class BlogArticleDAOImpl implements BlogArticleDAO {

	private static final Logger logger = Logger.getLogger(BlogArticleDAOImpl.class);
	
	@Autowired @Qualifier("dbDataSource")
	private DataSource dataSource;
	
	/**
	 * Used by post to save web pages that point at the saved article.
	 */
	@Autowired
	private WebPageDAO WebPagedao;	
	
	/**
	 * Used by post to save the article's media object before the article itself.
	 */
	@Autowired
	private MediaObjectDAO MediaObjectdao;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	@Override
	public String getAll(Token token) {	
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_view_blogarticle("
				+ "   :token::t_pgpmessage,"
				+ "   NULL::t_uuid"
				+" ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token",token.getid_token());
				
		// Exactly one row is expected, and Spring throws if the procedure returns none or several.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;

	}

	@Override
	public String getByUUID(Token token, UUID inblogarticleuuid) {	

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_view_blogarticle("
				+ "   :token::t_pgpmessage,"
				+ "   :inblogarticleuuid::t_uuid"
				+" ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token",token.getid_token());
		// A null uuid fails here on toString, before any query runs.
		parameters.addValue("inblogarticleuuid",inblogarticleuuid.toString());
						
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;
	}
	
	@Override
	public BlogArticleResponse post(Token token, BlogArticle blogArticle) {

		//posts media object first
		MediaObject mediaobject = new MediaObject();

		// When the article has no media object, or the post returns none, mediaobject stays the
		// empty instance made above and its uuid getter supplies the inmediaobjectuuid value.
		if (blogArticle.getMediaobject()!=null) {		
		MediaObjectResponse mediaobjectresp = this.MediaObjectdao.post(token, blogArticle.getMediaobject());

			if (mediaobjectresp.getMediaobject()!=null) {
				mediaobject = mediaobjectresp.getMediaobject();
				// Assumes a returned media object always has a uuid, since toString is called on
				// it.
				logger.info("posted media object uuid: " + mediaobject.getMediaobjectuuid().toString());
			}
		}
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json FROM proc_post_blogarticle("
				+ "   :insessiontoken::t_pgpmessage,"
				+ "  :inblogarticleuuid::t_uuid,"
				+ "  :inblogarticletype::t_blogarticletype,"
				+ "  :inblogarticlename::t_descriptionshort,"
				+ "  :inblogarticledescription::t_description,"
				+ "  :inheadline::t_descriptionshort,"
				+ "  :inauthorpartyuuid::t_uuid," 
				+ "  :incommentcount::t_quantitycount,"
				+ "  :incontentrating::t_quantityshortcount,"
				+ "  :inwordcount::t_quantityshortcount,"
				+ "  :inblogarticlecontent::t_text,"
				+ "  :inpublishedtimestamp::t_timestampz,"
				+ "  :inhashtaglist::text[],"
				+ "   :inmediaobjectuuid::t_uuid,"
				+ "   :instatus::t_status "
				+" ) ";
				
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		// The token is named insessiontoken in this SQL, unlike the token name the read methods
		// use.
		parameters.addValue("insessiontoken", token.getid_token());
		
		parameters.addValue("inblogarticleuuid", blogArticle.getBlogarticleuuid());
		parameters.addValue("inblogarticlename", blogArticle.getBlogarticlename());
		parameters.addValue("inblogarticletype", blogArticle.getBlogarticletype());
		parameters.addValue("inblogarticledescription", blogArticle.getBlogarticledescription());
		parameters.addValue("inheadline", blogArticle.getHeadline());
			
		// getAuthor must be non-null. The author's party uuid is bound as text, or as SQL NULL
		// when absent.
		if (blogArticle.getAuthor().getPartyuuid() != null) {
			parameters.addValue("inauthorpartyuuid", blogArticle.getAuthor().getPartyuuid().toString());
		}
		else {
			parameters.addValue("inauthorpartyuuid", null);	
		}
		
		parameters.addValue("incommentcount", blogArticle.getCommentcount());
		parameters.addValue("incontentrating", blogArticle.getContentrating());
		parameters.addValue("inwordcount", blogArticle.getWordcount());
		parameters.addValue("inblogarticlecontent", blogArticle.getBlogarticlecontent());
		parameters.addValue("inpublishedtimestamp", blogArticle.getPublishedtimestamp());
			
		parameters.addValue("instatus", blogArticle.getStatus());
		
		if (mediaobject!=null) {
			parameters.addValue("inmediaobjectuuid",mediaobject.getMediaobjectuuid());
		}
		else {
			parameters.addValue("inmediaobjectuuid", null);	
		}
		 
		// The hashtag list is bound as a collection and cast to text[] by the SQL.
		parameters.addValue("inhashtaglist", blogArticle.getHashtagStringList());
		
		JsonData jsondata = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));	

		Gson gson = new GsonBuilder().create();
		
		// Gson parses the procedure's JSON straight into the response type, so field names must
		// match the JSON keys.
		BlogArticleResponse response = gson.fromJson(jsondata.getJson() , BlogArticleResponse.class);
		
		if (blogArticle.getWebpages()!=null) {
			//add check to make sure that it's ok before looping through the webpages
			if (response.getStatus().equalsIgnoreCase("OK")) {
				if (response.getBlogarticle().getBlogarticleuuid()!=null) {

					for (int i=0; i<blogArticle.getWebpages().size(); i++) {
					WebPage webpage = blogArticle.getWebpages().get(i);
					// Pages without a template are skipped. Each other page gets a new Active
					// assignment of type BlogArticle that carries the saved article's uuid.
					if (webpage.getWebpagetemplate()!=null) {
					WebContentAssignment webcontentassignment = new WebContentAssignment();
						webcontentassignment.setBlogarticleuuid(response.getBlogarticle().getBlogarticleuuid());
						webcontentassignment.setWebcontentassignmenttype("BlogArticle");
						webcontentassignment.setStatus("Active");
						webpage.setWebcontentassignment(webcontentassignment);
						webpage.setBlogarticleuuid(response.getBlogarticle().getBlogarticleuuid());
						ObjectResponse<WebPage> webpageResponse = this.WebPagedao.postByUUID(token, webpage);
							
						if (webpageResponse.getStatus().equalsIgnoreCase("OK") && webpageResponse.getData()!=null) {
							// The caller's page is replaced in blogArticle's own list by the saved
							// version, so results appear on the input object, not in the response.
							blogArticle.getWebpages().set(i, webpageResponse.getData());
							logger.info("posted webpage uuid: "+ webpageResponse.getData().getWebpageuuid().toString());
						}
					}
				}
			}
		}
	}
	
	// The response is returned as parsed from the article save, and the web page outcomes do not
	// change it.
	return response;
	}
}
