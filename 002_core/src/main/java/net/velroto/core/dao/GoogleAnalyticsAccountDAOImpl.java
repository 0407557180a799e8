/*
 * Lists and saves analytics account records through PostgreSQL functions over the injected data
 * source. getAll returns the outjson text of proc_view_googleanalyticsaccount as is. post binds
 * the account fields to proc_post_googleanalyticsaccount and converts the returned JSON with
 * PostgresqlJson into a response carrying a status and an account. postList calls post once per
 * account, in list order, and keeps the accounts whose save came back OK.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.GoogleAnalyticsAccount;
import net.velroto.core.model.GoogleAnalyticsAccountResponse;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class GoogleAnalyticsAccountDAOImpl implements GoogleAnalyticsAccountDAO {

	private static final Logger logger = Logger.getLogger(GoogleAnalyticsAccountDAOImpl.class);

	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getAll(Token token) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		final String sql = "SELECT outjson AS json " + "from proc_view_googleanalyticsaccount( "
				+ "   :token::t_pgpmessage, "
				+ "   null::t_uuid "
				+ " ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();

		return response;
	}

	@Override
	public GoogleAnalyticsAccountResponse post(Token token, GoogleAnalyticsAccount googleanalyticsaccount) {

		GoogleAnalyticsAccountResponse response = null;

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		// Each named parameter carries a PostgreSQL cast to a database type. The arguments are
		// positional, so the order uuid, name, tracking id, status after the token must match the
		// function's signature.
		final String sql = "SELECT outjson AS json " + "FROM proc_post_googleanalyticsaccount( " + "  :insessiontoken::t_pgpmessage, "
				+ "  :ingoogleanalyticsaccountuuid::t_uuid, " + "  :ingoogleanalyticsaccountname::t_name, " + "  :intrackingid::t_code, "
				+ "  :instatus::t_status " + ") ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("insessiontoken", token.getid_token());
		parameters.addValue("ingoogleanalyticsaccountuuid", googleanalyticsaccount.getGoogleanalyticsaccountuuid());
		parameters.addValue("ingoogleanalyticsaccountname", googleanalyticsaccount.getGoogleanalyticsaccountname());
		parameters.addValue("intrackingid", googleanalyticsaccount.getTrackingid());
		parameters.addValue("instatus", googleanalyticsaccount.getStatus());

		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		

		// The row mapper fills only the json property of JsonData, through the AS json alias; the
		// JSON text is then converted by PostgresqlJson, not by the mapper.
		response = PostgresqlJson.jsonToGoogleAnalyticsAccountResponse(json.getJson());
		
		return response;
	}

	@Override
	public List<GoogleAnalyticsAccount> postList(Token token, List<GoogleAnalyticsAccount> googleanalyticsaccountList) {

		List<GoogleAnalyticsAccount> response = new ArrayList<>();

		// A null list yields an empty list, not null.
		if (googleanalyticsaccountList != null) {

			for (int i = 0; i < googleanalyticsaccountList.size(); i++) {

				GoogleAnalyticsAccountResponse sp = post(token, googleanalyticsaccountList.get(i));

				// The status test ignores case, so OK and ok both count. Accounts whose save
				// returns any other status are left out, so three inputs with one failure return
				// two accounts.
				if (sp.getStatus().equalsIgnoreCase("OK")) {
					response.add(sp.getGoogleanalyticsaccount());
				}

			}

		}

		return response;
	}
}
