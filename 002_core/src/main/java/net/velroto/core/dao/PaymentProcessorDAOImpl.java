/*
 * Saves a payment processor account by passing a StripeAccount's fields to
 * proc_post_paymentprocessoraccount. The function's JSON reply is then parsed with Gson into a new
 * StripeAccount. Each call builds its own NamedParameterJdbcTemplate from the injected data
 * source, and the argument is not modified.
 */
package net.velroto.core.dao;

import com.google.gson.GsonBuilder;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.StripeAccount;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PaymentProcessorDAOImpl implements PaymentProcessorDAO {
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public StripeAccount postStripeAccount(Token token, StripeAccount stripeaccount) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		String sql = "SELECT outjson AS json from proc_post_paymentprocessoraccount("
				+ "    :token::t_pgpmessage,"
				+ "    :inpaymentprocessoraccountuuid::t_uuid,"
				+ "    :inpaymentprocessortype::t_paymentprocessortype,"
				+ "    :indescription::t_description,"
				+ "    :instatus::t_status,"
				+ "    :inaccountid::t_codelong,"
				+ "    :inemail::t_emailaddress,"
				+ "    :inbusinessurl::t_urladdress,"
				+ "    :intestsecretkey::t_codelong,"
				+ "    :intestpublishablekey::t_codelong,"
				+ "    :inlivesecretkey::t_codelong,"
				+ "    :inlivepublishablekey::t_codelong,"
				+ "    :intenderuuid::t_uuid"
				+ "  ) ";
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// A present uuid is sent as its string form, and the SQL casts it to t_uuid; an absent one
		// is bound as NULL.
		if (stripeaccount.getPaymentprocessoraccountuuid() != null) {
			parameters.addValue("inpaymentprocessoraccountuuid", stripeaccount.getPaymentprocessoraccountuuid().toString());
		} else {
			parameters.addValue("inpaymentprocessoraccountuuid",null);
		}
		parameters.addValue("inpaymentprocessortype", stripeaccount.getPaymentprocessortype());
		parameters.addValue("indescription", stripeaccount.getDescription());
		parameters.addValue("instatus", stripeaccount.getStatus());
		// The account id, email, URL and keys are read from the nested account and its keys
		// object, so getAccount() and getKeys() must return non-null values.
		parameters.addValue("inaccountid", stripeaccount.getAccount().getId());
		parameters.addValue("inemail", stripeaccount.getAccount().getEmail());
		parameters.addValue("inbusinessurl", stripeaccount.getAccount().getBusinessUrl());
		parameters.addValue("intestsecretkey", stripeaccount.getAccount().getKeys().getSecret());
		parameters.addValue("intestpublishablekey", stripeaccount.getAccount().getKeys().getPublishable());
		parameters.addValue("inlivesecretkey", stripeaccount.getAccount().getKeys().getSecret());
		parameters.addValue("inlivepublishablekey", stripeaccount.getAccount().getKeys().getPublishable());
		// intenderuuid is always bound as NULL by this method.
		parameters.addValue("intenderuuid",null);

		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		// The value returned is a fresh object built from the database reply, not the
		// stripeaccount that was passed in.
		StripeAccount response = new GsonBuilder().create().fromJson(json.getJson(), StripeAccount.class);
		return response;
	}
}
