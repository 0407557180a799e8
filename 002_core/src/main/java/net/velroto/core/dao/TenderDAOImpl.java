/*
 * Reads and posts tenders through PostgreSQL functions that return one outjson value, and decodes
 * that JSON with Gson instead of returning the raw string. getAll and getByUUID both call
 * proc_view_tender, with NULL or a uuid as text for the second argument, decoding into a list or a
 * single Tender. post sends every Tender field to proc_post_tender and decodes the returned JSON
 * as a fresh Tender.
 */
package net.velroto.core.dao;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Tender;
import net.velroto.core.model.Token;
import net.velroto.service.StripeApi;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TenderDAOImpl implements TenderDAO {

	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	@Autowired
	private StripeApi Stripeapi;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public List<Tender> getAll(Token token) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json from proc_view_tender(    :token::t_pgpmessage,    NULL::t_uuid  ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		// Convert to Object
		List<Tender> response = new GsonBuilder().create().fromJson(json.getJson(), new TypeToken<List<Tender>>(){}.getType());

		// The anonymous TypeToken subclass keeps the generic List<Tender> type, which Gson needs
		// to build Tender elements rather than generic maps.
		return response;
	}

	@Override
	public Tender getByUUID(Token token, UUID uuid) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json from proc_view_tender(    :token::t_pgpmessage,    :intenderuuid::t_uuid  ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// The uuid is sent as text and cast to t_uuid by the SQL.
		parameters.addValue("intenderuuid", uuid.toString());
		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		// Convert to Object
		Tender response = new GsonBuilder().create().fromJson(json.getJson(), Tender.class);

		// A null outjson decodes to null, which is returned as is.
		return response;

	}
	
	@Override
	public Tender post(Token token, Tender tender) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json from proc_post_tender( " 
				+ "   :token::t_pgpmessage, " 
				+ "   :intenderuuid::t_uuid, "
				+ "   :intendertype::t_tendertype, " 
				+ "   :indescription::t_description, " 
				+ "   :instatus::t_status, " 
				+ "   :inpaymentprocessoraccountuuid::t_uuid " 
				+ " ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// The tender uuid is passed straight from the input, so a null uuid is bound as SQL NULL.
		parameters.addValue("intenderuuid", tender.getTenderuuid());
		parameters.addValue("intendertype", tender.getTendertype());
		parameters.addValue("indescription", tender.getDescription());
		parameters.addValue("instatus", tender.getStatus());
		parameters.addValue("inpaymentprocessoraccountuuid", tender.getPaymentprocessoraccountuuid());

		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		// The result is a new Tender decoded from the function's JSON; the input tender is not
		// modified.
		Tender response = new GsonBuilder().create().fromJson(json.getJson(), Tender.class);

		return response;
	}

}
