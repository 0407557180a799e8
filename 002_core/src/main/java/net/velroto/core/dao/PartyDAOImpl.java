/*
 * Reads and writes party records through PostgreSQL stored functions, using one injected data
 * source and four injected DAOs for a party's child records. Each method builds its own
 * NamedParameterJdbcTemplate, binds the session token and its own arguments by name, and runs one
 * SELECT whose single row is mapped to JsonData or Response. Most reads return the function's JSON
 * text unparsed. proc_view_party serves five of them, which differ only in which of its four
 * filter arguments, if any, is non-NULL. post writes the party row first, then uses the party uuid
 * returned in the reply to write roles, telephones, email addresses, addresses and customer
 * reviews, in that order.
 */
package net.velroto.core.dao;

import com.google.gson.GsonBuilder;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Address;
import net.velroto.core.model.CustomerReview;
import net.velroto.core.model.EmailAddress;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Party;
import net.velroto.core.model.PartyFilter;
import net.velroto.core.model.PartyResponse;
import net.velroto.core.model.Response;
import net.velroto.core.model.Telephone;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class PartyDAOImpl implements PartyDAO {
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	
	/**
	 * Child-record DAOs, injected by type and used only by post, after the party row has been
	 * written.
	 */
	@Autowired
	private AddressDAO Addressdao;
	
	@Autowired
	private EmailAddressDAO EmailAddressdao;
	
	@Autowired
	private TelephoneDAO Telephonedao;
	
	@Autowired
	private CustomerReviewDAO CustomerReviewdao;
	/**
	 * The field is read at the start of every call, so a data source set here is used by the next
	 * query.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}	
	/**
	 * Binds only the token. The four filter arguments are NULL literals, each cast to its type in
	 * the SQL so PostgreSQL can resolve the function's argument types.
	 */
	public String getAll(Token token)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		//Get Party Details
		String sql = "SELECT outjson AS json from proc_view_party(:token::t_pgpmessage,   NULL::t_uuid,   NULL::json,   NULL::t_uuid,   NULL::t_uuid ) ";

		SqlParameterSource parameters = new MapSqlParameterSource("token", token.getid_token());
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}
	
	/**
	 * Builds one named parameter per filter argument of proc_vw_party_filter. Country, state and
	 * city come from the target-location selectors; all other lists come from the audience
	 * selectors. Each list of selections is turned into a Postgres array literal for a TEXT[]
	 * argument.
	 */
	public String getByFilter(Token token,PartyFilter filter,Boolean getdataflag)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		
		//Get Party Details
		String sql = "SELECT outjson AS json from proc_vw_party_filter(:token::t_pgpmessage,   "
												+ ":ingetdataflag::t_flag,   "
												+ ":ingenderlist::TEXT[],   "
												+ ":inminage::TEXT[],   "
												+ ":inmaxage::TEXT[],   "
												+ ":inhashtaglist::TEXT[],   "
												+ ":inmaritalstatuslist::TEXT[],   "
												+ ":inoccupationlist::TEXT[],   "
												+ ":inemploymentstatuslist::TEXT[],   "
												+ ":inreligionlist::TEXT[],   "
												+ ":ineducationlevellist::TEXT[],   "
												+ ":inpersonudfselections::json,   "
												+ ":incountrylist::TEXT[],   "
												+ ":instatelist::TEXT[],   "
												+ ":incitylist::TEXT[]  "
							+ ") ";
	
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());		
		// The Boolean is cast to t_flag in the SQL; a null Boolean is bound as SQL NULL.
		parameters.addValue("ingetdataflag", getdataflag);
		parameters.addValue("ingenderlist", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("Gender").getSelections()));
		// The age bounds go through the same text-array conversion as the other lists, so the
		// database receives them as TEXT[] rather than as numbers.
		parameters.addValue("inminage", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("MinAge").getSelections()));
		parameters.addValue("inmaxage", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("MaxAge").getSelections()));
		parameters.addValue("inhashtaglist", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("Hashtag").getSelections()));
		parameters.addValue("inmaritalstatuslist", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("MaritalStatus").getSelections()));
		parameters.addValue("inoccupationlist", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("Occupation").getSelections()));
		parameters.addValue("inemploymentstatuslist", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("EmploymentStatus").getSelections()));
		parameters.addValue("inreligionlist", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("Religion").getSelections()));
		parameters.addValue("ineducationlevellist", PostgresqlJson.StringListToArray(filter.getAudienceSelectorByType("EducationLevel").getSelections()));
		// The PersonUdf selections skip the array conversion: the value from getUdfselections is
		// bound as is and cast to json in the SQL.
		parameters.addValue("inpersonudfselections", filter.getAudienceSelectorByType("PersonUdf").getUdfselections());		
		parameters.addValue("incountrylist", PostgresqlJson.StringListToArray(filter.getTargetLocationSelectorByType("Country").getSelections()));
		parameters.addValue("instatelist", PostgresqlJson.StringListToArray(filter.getTargetLocationSelectorByType("State").getSelections()));
		parameters.addValue("incitylist", PostgresqlJson.StringListToArray(filter.getTargetLocationSelectorByType("City").getSelections()));
		
		
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}

	/**
	 * partyrolelist must be JSON text, because it fills the json-typed role-list argument of
	 * proc_view_party while the other three filters stay NULL.
	 */
	public String getByFilterOld(Token token,String partyrolelist)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		//Get Party Details
		String sql = "SELECT outjson AS json from proc_view_party(:token::t_pgpmessage,   NULL::t_uuid,   :rolelist::json,   NULL::t_uuid,   NULL::t_uuid  ) ";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("rolelist", partyrolelist);
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}
	
	
	/**
	 * Sends the name, cast to t_name, and returns the function's JSON reply as text without
	 * inspecting it.
	 */
	public String getPartynameCheck(Token token,String partyname)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		//Check Party Name
		String sql = "SELECT outjson AS json from proc_view_partyname_check("
		+ "   :token::t_pgpmessage,"
		+ "   :inpartyname::t_name"
		+ "  ) ";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("inpartyname", partyname);
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}
	
	/**
	 * The party uuid fills the first filter argument of proc_view_party; the UUID object is bound
	 * directly and cast to t_uuid.
	 */
	public String getByUUID(Token token,UUID uuid)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		//Get Party Details
		String sql = "SELECT outjson AS json from proc_view_party(:token::t_pgpmessage,   :partyuuid::t_uuid,   NULL::json,   NULL::t_uuid,   NULL::t_uuid  ) ";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("partyuuid", uuid);
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}
	
	/**
	 * Uses a different function from the other reads, which takes only the token and the party
	 * uuid.
	 */
	public String getByActivityStream(Token token,UUID uuid)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		//Get Party Details
		String sql = "SELECT outjson AS json from proc_view_party_activity_stream(:token::t_pgpmessage,   :partyuuid::t_uuid  ) ";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("partyuuid", uuid);
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}
	
	/**
	 * The event uuid fills the third filter argument of proc_view_party; the other filters stay
	 * NULL.
	 */
	public String getByEvent(Token token,UUID uuid)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		//Get Party Details
		String sql = "SELECT outjson AS json from proc_view_party(:token::t_pgpmessage,   NULL::t_uuid,   NULL::json,   :eventuuid::t_uuid,   NULL::t_uuid  ) ";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("eventuuid", uuid);
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}
	/**
	 * The competition uuid fills the last filter argument. The placeholder compeitionuuid and the
	 * map key must stay spelled the same, since values are bound by name.
	 */
	public String getByCompetition(Token token,UUID uuid)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		//Get Party Details
		String sql = "SELECT outjson AS json from proc_view_party(:token::t_pgpmessage,   NULL::t_uuid,   NULL::json,   NULL::t_uuid,   :compeitionuuid::t_uuid  ) ";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		parameters.addValue("compeitionuuid", uuid);
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}
	
	/**
	 * On an OK reply this changes the passed party in place: it gets the returned party uuid and
	 * the uuids of each posted child record, and it is then attached to the response. On any other
	 * status, the parsed response is returned and no child records are written.
	 */
	@Override
	public PartyResponse post(Token token,Party party) {
		
		//PARTY
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json FROM proc_post_party (  "
																+ ":clientuuid::t_uuid,  "
																+ ":sessiontoken::t_pgpmessage,"
																+ " :partyuuid::t_uuid,  "
																+ ":partyname::t_name,"
																+ " :optoutflag::t_flag, "
																+ " :instatus::t_status, "
																+ " :abn::t_descriptionshort,"
																+ " :salutation::t_name,"
																+ " :firstname::t_name,"
																+ " :middlenames::t_name,"
																+ " :lastname::t_name,"
																+ " :gendertype::t_code1,"
																+ " :birthyearnumber::t_datecalendaryear,"
																+ " :birthmonthnumber::t_datecalendarmonth,"
																+ " :birthdaynumber::t_datecalendarday,"
																+ " :country::t_name, "
																+ " :language::t_name, "
																+ " :occupation::t_name, "
																+ " :educationlevel::t_name, "
																+ " :maritalstatus::t_name, "
																+ " :employmentstatus::t_name, "
																+ " :religion::t_name, "
																+ " :incompanyname::t_name, "
																+ " :injobtitle::t_description, "
																+ " :password::t_password, "
																+ " :inhashtaglist::text[], "
																+ " :udfmodeldata::t_json " 
																+ " )";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		// The client uuid comes from the party, while the session token comes from the Token.
		parameters.addValue("clientuuid", party.getClientuuid());
		parameters.addValue("sessiontoken", token.getid_token());
		parameters.addValue("partyuuid", party.getPartyuuid());
		parameters.addValue("partyname", party.getPartyname());
		parameters.addValue("optoutflag", party.getOptoutflag());
		parameters.addValue("instatus", party.getStatus());	
		parameters.addValue("abn", party.getOrganisation().getABN());
		parameters.addValue("salutation", party.getPerson().getSalutation());
		parameters.addValue("firstname", party.getPerson().getFirstname());
		parameters.addValue("middlenames", party.getPerson().getMiddlenames());
		parameters.addValue("lastname", party.getPerson().getLastname());
		parameters.addValue("gendertype", party.getPerson().getGendertype());
		// Binding is by name, so these day, month and year calls can run in the reverse of the
		// SQL's year, month, day order.
		parameters.addValue("birthdaynumber", party.getPerson().getBirthdaynumber());
		parameters.addValue("birthmonthnumber", party.getPerson().getBirthmonthnumber());
		parameters.addValue("birthyearnumber", party.getPerson().getBirthyearnumber());	
		parameters.addValue("country", party.getPerson().getCountryname());
		parameters.addValue("language", party.getPerson().getLanguagename());	
		parameters.addValue("occupation", party.getPerson().getOccupationname());	
		parameters.addValue("educationlevel", party.getPerson().getEducationlevelname());
		parameters.addValue("maritalstatus", party.getPerson().getMaritalstatusname());
		parameters.addValue("employmentstatus", party.getPerson().getEmploymentstatusname());	
		parameters.addValue("religion", party.getPerson().getReligionname());
		parameters.addValue("incompanyname", party.getPerson().getCompanyname());
		parameters.addValue("injobtitle", party.getPerson().getJobtitle());	
		// udfmodeldata is cast to t_json in the SQL, and password to t_password.
		parameters.addValue("udfmodeldata", party.getPerson().getUdfmodeldata());
		parameters.addValue("password", party.getPassword());	
		

		
		//hashtags are passed as a Postgres array literal, each hashtag quoted
		
		String hashtagString = "";
		List<String> hashtaglist = new ArrayList <String>();
		  
	    // Copies only the text of each hashtag object, keeping list order, so the array conversion
	    // can run on plain strings.
	    for(int j=0; j < party.getHashtags().size(); j++) {
			String  hashtag=party.getHashtags().get(j).getHashtag();
			hashtaglist.add(hashtag);
		}
	    // ["a", "b, c"] becomes "{"a","b, c"}". An empty list gives NULL, which the procedure
	    // stores as no hashtags.
	    hashtagString = PostgresqlJson.StringListToArray(hashtaglist);
	    
		parameters.addValue("inhashtaglist", hashtagString);
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,BeanPropertyRowMapper.newInstance(JsonData.class));
		// The reply is parsed with a default Gson into PartyResponse, and its status decides
		// whether the child records are written.
		PartyResponse response = new GsonBuilder().create().fromJson(json.getJson(), PartyResponse.class);
		
		// The status is compared ignoring case, so ok and OK both pass.
		if (response.getStatus().equalsIgnoreCase("OK")) {
			// This must run before any child writes, because every later call keys its records by
			// party.getPartyuuid().
			party.setPartyuuid(response.getParty().getPartyuuid());
			
			if (!party.getPartyroles().isEmpty()) {
				//PARTY ROLE
			String rosql = "SELECT proc_post_party_role (   :sessiontoken::t_pgpmessage,   :partyuuid::t_uuid,   :partyroletypecode::t_partyroletype,  :effectivedate::t_datecalendar,  :expirationdate::t_datecalendar )";
				// Runs one proc_post_party_role call per role, each with its own parameter source,
				// on the same template as the party insert.
				for (int i=0; i<party.getPartyroles().size();i++) {
							MapSqlParameterSource roparameters = new MapSqlParameterSource();
							roparameters.addValue("sessiontoken", token.getid_token());
							roparameters.addValue("partyuuid", party.getPartyuuid());
							roparameters.addValue("partyroletypecode", party.getPartyroles().get(i).getPartyroletypecode());
							roparameters.addValue("effectivedate", party.getPartyroles().get(i).getEffectivedate());
							roparameters.addValue("expirationdate", party.getPartyroles().get(i).getExpirationdate());
							// execute with a callback runs the statement without mapping rows.
							// ps.execute() only reports whether a result set came back, and that
							// value is discarded.
							namedParameterJdbcTemplate.execute(rosql, roparameters, new PreparedStatementCallback() {
								  @Override
								  public Object doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
								    return ps.execute();
								  }
								});
				}
			}
									
					Telephone tel;
					EmailAddress em;
					Address addr;
					// isEmpty is called on these three lists, so they must be non-null. Each child
					// DAO returns the stored record, and its uuid is copied back into the party's
					// list at the same index.
					if (!party.getTelephone().isEmpty()) {
						for (int i=0; i<party.getTelephone().size();i++) {
							 tel = Telephonedao.postPartyTelehone( token, party.getTelephone().get(i), party.getPartyuuid());
							party.getTelephone().get(i).setTelephoneuuid(tel.getTelephoneuuid());
						}
					}
					
					if (!party.getEmailaddress().isEmpty()) {
						for (int i=0; i<party.getEmailaddress().size();i++) {
							em = EmailAddressdao.postPartyEmailAddress( token, party.getEmailaddress().get(i), party.getPartyuuid());
							party.getEmailaddress().get(i).setEmailuuid(em.getEmailuuid());
						}
					}
					
					if (!party.getAddress().isEmpty()) {
						for (int i=0; i<party.getAddress().size();i++) {
							addr = Addressdao.postPartyAddress( token, party.getAddress().get(i), party.getPartyuuid());
							party.getAddress().get(i).setAddressuuid(addr.getAddressuuid());
						}
					}
					
					// Unlike the lists above, a null customer or a null review list is allowed and
					// simply skipped. Each review gets the party uuid before the list is posted,
					// and the list the review DAO returns then replaces the original.
					if (party.getCustomer() != null) {
						if (party.getCustomer().getCustomerreviews() != null) {
							party.getCustomer().getCustomerreviews().forEach(review -> review.setPartyuuid(party.getPartyuuid()));
							List<CustomerReview>  customerreviews = CustomerReviewdao.postCustomerReviewList(token,party.getCustomer().getCustomerreviews());
							party.getCustomer().setCustomerreviews(customerreviews);
						}
					}
								
						
				// The response carries the input party, now holding the database uuids, rather
				// than any party parsed from the reply.
				response.setParty(party);
					
			
		}

		return response;
	}
	
	/**
	 * facebookdata must be JSON text, cast to json in the SQL. outstatus is aliased to status so
	 * BeanPropertyRowMapper can fill Response.status, and the mapped row becomes the returned
	 * response.
	 */
	@Override
	public Response postFacebook(Token token,UUID partyuuid,String facebookdata) {
		Response  response = new Response();
		response.setStatus("OK");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String addrsql = "SELECT outstatus as status  FROM proc_post_party_facebook ( :sessiontoken::t_pgpmessage, :partyuuid::t_uuid,  :facebookdata::json )";
	    MapSqlParameterSource aparameters = new MapSqlParameterSource();
	    aparameters.addValue("sessiontoken", token.getid_token());
	    aparameters.addValue("partyuuid", partyuuid);
	    aparameters.addValue("facebookdata", facebookdata);

	    response = namedParameterJdbcTemplate.queryForObject(addrsql, aparameters,
	        BeanPropertyRowMapper.newInstance(Response.class));
	      
		return response;
	}
	
	/**
	 * Follows the same steps as postFacebook, but sends survey JSON to proc_post_party_survey.
	 */
	@Override
	public Response postSurvey(Token token,UUID partyuuid,String surveydata) {
		Response  response = new Response();
		response.setStatus("OK");
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String addrsql = "SELECT outstatus as status  FROM proc_post_party_survey ( :sessiontoken::t_pgpmessage, :partyuuid::t_uuid,  :surveydata::json )";
	    MapSqlParameterSource aparameters = new MapSqlParameterSource();
	    aparameters.addValue("sessiontoken", token.getid_token());
	    aparameters.addValue("partyuuid", partyuuid);
	    aparameters.addValue("surveydata", surveydata);

	    response = namedParameterJdbcTemplate.queryForObject(addrsql, aparameters,
	        BeanPropertyRowMapper.newInstance(Response.class));
	      
		return response;
	}
	
		
	
}
