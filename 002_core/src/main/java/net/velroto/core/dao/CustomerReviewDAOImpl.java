/*
 * Posts customer reviews to PostgreSQL and reads them back through stored functions, passing the
 * session token's id_token as the first argument each time. post binds the token and twelve review
 * fields, reads one JSON row and turns it into a CustomerReviewResponse with PostgresqlJson.
 * postCustomerReviewList runs post once per review. getAll and getByUUID call the same view
 * function, with NULL or one uuid as its second argument, and return the JSON text unparsed.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.CustomerReview;
import net.velroto.core.model.CustomerReviewResponse;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@SuppressWarnings("rawtypes")
@Repository
public class CustomerReviewDAOImpl implements CustomerReviewDAO{

	/**
	 * Every method builds its template from this injected dbDataSource bean, so it must be set
	 * before any call.
	 */
	@SuppressWarnings({ "unchecked" })
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	
	/**
	 * Lets the data source be set without field injection; calls made afterwards use the new
	 * value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public CustomerReviewResponse post(Token token, CustomerReview customerreview) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		// Each placeholder is cast to the function's declared parameter type, and outjson is
		// aliased to json so the row mapper can fill JsonData's json property.
		String sql = "SELECT outjson AS json FROM proc_post_customerreview ("
			+"  :sessiontoken::t_pgpmessage, "
			+"  :incustomerreviewuuid::t_uuid, "
			+"  :inpartyuuid::t_uuid, "
			+"  :initemuuid::t_uuid, "
			+"  :inreviewbody::t_html, "
			+"  :inreviewrating::t_shortcount, "
			+"  :inbestrating::t_shortcount, "
			+"  :inworstrating::t_shortcount, "
			+"  :inpublishedtimestamp::t_timestamp, "
			+"  :inpublishedflag::t_flag, "
			+"  :inreviewedtimestamp::t_timestamp, "
			+"  :inreviewedflag::t_flag, "
			+"  :status::t_status ) ";
		

		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		// Parameters bind by name, so the order of these calls need not match the SQL; a null
		// getter value binds as SQL NULL.
		parameters.addValue("sessiontoken", token.getid_token());
		parameters.addValue("incustomerreviewuuid", customerreview.getCustomerreviewuuid());
		parameters.addValue("inpartyuuid", customerreview.getPartyuuid());
		parameters.addValue("initemuuid", customerreview.getItemuuid());
		parameters.addValue("inreviewbody", customerreview.getReviewbody());
		parameters.addValue("inreviewrating", customerreview.getReviewrating());
		parameters.addValue("inbestrating", customerreview.getBestrating());
		parameters.addValue("inworstrating", customerreview.getWorstrating());
		parameters.addValue("inpublishedtimestamp", customerreview.getPublishedtimestamp());
		parameters.addValue("inpublishedflag", customerreview.getPublishedflag());
		parameters.addValue("inreviewedtimestamp", customerreview.getReviewedtimestamp());
		parameters.addValue("inreviewedflag", customerreview.getReviewedflag());
		parameters.addValue("status", customerreview.getStatus());
		
		// queryForObject needs exactly one row and throws a Spring data access exception on zero
		// or several.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		CustomerReviewResponse response = PostgresqlJson.jsonToCustomerReviewResponse(json.getJson());

		return response;
	}

	@Override
	public List<CustomerReview> postCustomerReviewList(Token token, List<CustomerReview> customerreviewList) {
		List<CustomerReview> response = new ArrayList<CustomerReview>();
		
		// Each review is posted as its own database call, in list order, and is kept only when its
		// status is OK in any case. Failed posts leave no entry, so three reviews with one
		// rejected return a list of two.
		for(CustomerReview customerreview : customerreviewList){
			CustomerReviewResponse resp = post(token, customerreview);
			if(resp.getStatus().equalsIgnoreCase("OK")){
				response.add(resp.getCustomerreview());
			}
		}
		
		return response;
	}

	@Override
	public String getAll(Token token) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		// A NULL uuid argument is the only thing that sets this query apart from getByUUID, which
		// passes one review uuid.
		String sql = "SELECT outjson AS json from proc_view_customerreview(  "
				+"  :token::t_pgpmessage, "
				+"  NULL::t_uuid  ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		
		return response;
	}

	@Override
	public String getByUUID(Token token, UUID uuid) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);		
		String sql = "SELECT outjson AS json from proc_view_customerreview(  "
			+"  :token::t_pgpmessage, "
			+"  :incustomerreviewuuid::t_uuid  ) ";
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// The UUID is bound as its string form, and the t_uuid cast converts it.
		parameters.addValue("incustomerreviewuuid", uuid.toString());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		
		return response;
	}

}
