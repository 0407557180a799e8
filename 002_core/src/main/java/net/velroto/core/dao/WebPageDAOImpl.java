/*
 * Reads and writes web pages through PostgreSQL stored procedures that answer in JSON. Each method
 * builds a fresh NamedParameterJdbcTemplate from the dataSource field and binds the session token
 * and its other arguments as named parameters, cast in SQL to database domain types. It then
 * either returns the raw JSON text or maps the result to objects. postByUUID does more: after the
 * page row is saved, it posts each supplied web content item and any content assignment under the
 * saved page's uuid, then may write a static copy through SeoService, all with the same token.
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

import net.velroto.core.model.JsonData;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContent;
import net.velroto.core.model.WebContentAssignment;
import net.velroto.core.model.WebPage;
import net.velroto.core.model.WebPageState;
import net.velroto.core.utils.PostgresqlJson;
import net.velroto.service.SeoService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class WebPageDAOImpl implements WebPageDAO {

	private static final Logger logger = Logger.getLogger(WebPageDAOImpl.class);
	
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	/**
	 * The three collaborators below are used only by postByUUID, to save content, content
	 * assignments and the static page after the page itself is saved.
	 */
	@Autowired
	private WebContentDAO Webcontentdao;
	
	@Autowired
	private SeoService Seoservice;
	
	@Autowired
	private WebContentAssignmentDAO webcontentassignmentdao;

	/**
	 * Replaces the injected source. Each method builds its template from this field at call time,
	 * so the new source is used from the next call on.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Both uuid arguments are sent as NULL, so the procedure gets only the token. The column is
	 * aliased json so BeanPropertyRowMapper can fill JsonData's json property, and queryForObject
	 * throws unless exactly one row comes back.
	 */
	@Override
	public String getAll(Token token) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

		// Declare SQL statement
		String sql = "SELECT outjson AS json from proc_view_webpage(" + " :token::t_pgpmessage," + " NULL::t_uuid,"
				+ " NULL::t_uuid " + " ) ";

		// Map Parameters
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		// Pull JSON From PostgreSQL
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		// Extract JSON
		String response = json.getJson();

		return response;
	}

	/**
	 * Calls the same procedure as getAll, but the third argument carries the wanted page id, sent
	 * as text and cast to t_uuid in SQL. The uuid must not be null, since toString is called on
	 * it.
	 */
	@Override
	public String getByUUID(Token token, UUID uuid) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

		// Declare SQL statement
		String sql = "SELECT outjson AS json from proc_view_webpage(" + " :token::t_pgpmessage," + " NULL::t_uuid,"
				+ " :inuuid::t_uuid " + " ) ";

		// Map Parameters
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("inuuid", uuid.toString());

		// Pull JSON From PostgreSQL
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		// Extract JSON
		String response = json.getJson();

		// Return JSON to Controller
		return response;
	}

	/**
	 * Asks proc_view_webpage_by_state for pages in the given state, sending only the state's name
	 * as t_name.
	 */
	@Override
	public String getBySate(Token token, WebPageState state) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

		// Declare SQL statement
		String sql = "SELECT outjson AS json from proc_view_webpage_by_state(" + " :token::t_pgpmessage,"
				+ " :instate::t_name " + " ) ";

		// Map Parameters
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("instate", state.getStatename());

		// Pull JSON From PostgreSQL
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		// Extract JSON
		String response = json.getJson();

		// Return JSON to Controller
		return response;
	}

	//Post webpage
	@Override
	public ObjectResponse<WebPage> postByUUID(Token token, WebPage webpage) {
	
		// Starts as an empty page. It is replaced by the saved page from the response when that is
		// present, and the later steps attach content to it.
		WebPage newWebpage = new WebPage();
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

		String websql = "SELECT outjson as json " + " FROM proc_post_webpage ("
				+ "   :insessiontoken::t_pgpmessage,"
				+ "   :inwebpageuuid::t_uuid,"
				+ "   :inwebpagename::t_descriptionshort,"
				+ "   :inwebpagetitle::t_text,"
				+ "   :inwebpagedescription::t_text,"
				+ "   :inurl::t_descriptionshort,"
				+ "   :inmenuitem::t_flag,"
				+ "   :inlinkname::t_descriptionshort,"
				+ "   :inicon::t_name,"
				+ "   :insequence::t_identity,"
				+ "   :inrequireslogin::t_flag,"
				+ "   :inlayoutoptions::t_json,"
				+ "   :inparentuuid::t_uuid,"
				+ "   :inimageuuid::t_uuid,"
				+ "   :initemuuid::t_uuid,"
				+ "   :inblogarticleuuid::t_uuid,"
				+ "   :ineventuuid::t_uuid,"
				+ "   :indeviceuuid::t_uuid,"
				+ "   :inwebpagetemplateuuid::t_uuid,"
				+ "   :inhashtaglist::text[],"
				+ "   :instatus::t_status"
				+ " ) ";

		MapSqlParameterSource eparameters = new MapSqlParameterSource();
		eparameters.addValue("insessiontoken", token.getid_token());
		eparameters.addValue("inwebpageuuid", webpage.getWebpageuuid());
		eparameters.addValue("inwebpagename", webpage.getWebpagename());
		eparameters.addValue("inwebpagetitle", webpage.getWebpagetitle());
		eparameters.addValue("inwebpagedescription", webpage.getWebpagedescription());
		eparameters.addValue("inurl", webpage.getUrl());
		eparameters.addValue("inurlparams", webpage.getUrl());
		eparameters.addValue("inmenuitem", webpage.getMenuitem());
		eparameters.addValue("inlinkname", webpage.getLinkname());
		eparameters.addValue("inicon", webpage.getIcon());
		eparameters.addValue("insequence", webpage.getSequence());
		eparameters.addValue("inrequireslogin", webpage.getRequireslogin());
		eparameters.addValue("inlayoutoptions", webpage.getLayoutoptions());
		eparameters.addValue("inparentuuid", webpage.getParentuuid());
		eparameters.addValue("inblogarticleuuid", webpage.getBlogarticleuuid());
		eparameters.addValue("ineventuuid", webpage.getEventuuid());
		eparameters.addValue("initemuuid", webpage.getItemuuid());
		// Nested image and template objects contribute only their uuid. When either is null, its
		// parameter is bound as NULL so the placeholder still has a value.
		if (webpage.getImage() != null) { 
			eparameters.addValue("inimageuuid", webpage.getImage().getImageuuid());
		}
		else {
			eparameters.addValue("inimageuuid", null);
		} 
		if (webpage.getWebpagetemplate() != null) { 
			eparameters.addValue("inwebpagetemplateuuid", webpage.getWebpagetemplate().getWebpagetemplateuuid());
		}
		else {
			eparameters.addValue("inwebpagetemplateuuid", null);
		} 
		eparameters.addValue("indeviceuuid", webpage.getDeviceuuid());
		eparameters.addValue("inhashtaglist", webpage.getHashtagStringList());
		eparameters.addValue("instatus", webpage.getStatus());
		
		// Pull JSON From PostgreSQL
		JsonData json = namedParameterJdbcTemplate.queryForObject(websql, eparameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		//Convert JSON to Object
		Type type = new TypeToken<ObjectResponse<WebPage>>(){}.getType();
		// The TypeToken subclass keeps the generic type ObjectResponse<WebPage>, so Gson builds a
		// WebPage for data instead of a plain map. A null JSON string gives a null response, which
		// the check below covers.
		ObjectResponse<WebPage> response = new Gson().fromJson(json.getJson(), type);
				
				
		if (response != null) {
			if (response.getData() != null) {
				// newWebpage is the same object that response holds, so content and the assignment
				// set on it below appear in what the method returns.
				newWebpage = response.getData();

				// if webcontent is provide add UUID and save
				if (!webpage.getWebcontent().isEmpty()) {
					// add UUID
					UUID webpageuuid = newWebpage.getWebpageuuid();

					//Create list for webcontent returned
					List<WebContent> webcontentlist = new ArrayList<WebContent>();

					// Each supplied item is changed in place before posting: a null status becomes
					// Active, and its page uuid is set to the saved page's uuid. For example,
					// three items give three posts in list order, and the three saved results
					// replace the page's content list.
					for (int i = 0; i < webpage.getWebcontent().size(); i++) {
						//Set status to active
						if (webpage.getWebcontent().get(i).getStatus() == null) {
							webpage.getWebcontent().get(i).setStatus("Active");
						};
						webpage.getWebcontent().get(i).setWebpageuuid(webpageuuid);
						WebContent webcontent = Webcontentdao.post(token, webpage.getWebcontent().get(i));
						//add to list
						webcontentlist.add(webcontent);
					}

					//Update web page with web content
					newWebpage.setWebcontent(webcontentlist);
				};
				
				//Set Web Content Assignement Data
				if (webpage.getWebcontentassignment() != null) {
					// The assignment is tied to the saved page's uuid before posting, and the
					// saved assignment taken from its response replaces the one on the page.
					webpage.getWebcontentassignment().setWebpageuuid(newWebpage.getWebpageuuid());
					ObjectResponse<WebContentAssignment> wcaResponse = webcontentassignmentdao.postWebContetAssignment(token,webpage.getWebcontentassignment());
					newWebpage.setWebcontentassignment(wcaResponse.getData());
				};
				
				// save the web page as a static page
				if (webpage.getWebpageuuid() != null) {
					// Runs only when the caller's page already carried a uuid. It receives the
					// saved page with its content and assignment attached, so it must come after
					// both saves above.
					Seoservice.saveStaticWebPage(token, newWebpage);
				}
				;

			};

		};

		// Returned as parsed even when it has no data; in that case no content, assignment or
		// static save took place.
		return response;
	}

	//Post Tracking Data
	@Override
	public Response postTrackingData(Token token, UUID webpageuuid) {

		// Records one click for the page. outstatus is aliased status so BeanPropertyRowMapper
		// fills Response's status property. The log line runs only after the query returns,
		// because a failing query throws first.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

		String websql = "SELECT outstatus as status " + " FROM proc_post_webpage_click_stream_click ("
				+ "   :insessiontoken::t_pgpmessage," + "   :inwebpageuuid::t_uuid"
				+ " ) ";

		MapSqlParameterSource eparameters = new MapSqlParameterSource();
		eparameters.addValue("insessiontoken", token.getid_token());
		eparameters.addValue("inwebpageuuid", webpageuuid.toString());

		Response response = namedParameterJdbcTemplate.queryForObject(websql, eparameters,
				BeanPropertyRowMapper.newInstance(Response.class));
		
		logger.info("postTrackingData for webpage uuid: " + webpageuuid.toString());

		return response;
	}

	// Get webpages for main menu
	@Override
	public List<WebPage> getMainMenu(Token token) {

		// The column keeps its name outjson here, so a hand-written RowMapper reads it instead of
		// BeanPropertyRowMapper. query yields one JsonData per row and an empty list when there
		// are no rows.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(this.dataSource);

		String sql = "SELECT outjson from proc_view_website_menu(" + " :token::t_pgpmessage, NULL::t_uuid ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		List<JsonData> jsondata = namedParameterJdbcTemplate.query(sql, parameters, new RowMapper<JsonData>() {
			@Override
			public JsonData mapRow(ResultSet rs, int rowNum) throws SQLException {
				JsonData json = new JsonData();
				json.setJson(rs.getString("outjson"));
				return json;
			}
		});

		List<WebPage> response = PostgresqlJson.jsonListWebPageList(jsondata);

		return response;
	}

}
