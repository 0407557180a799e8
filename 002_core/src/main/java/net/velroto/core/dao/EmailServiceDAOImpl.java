/*
 * Saves and lists outgoing mail-server settings through database stored procedures. post binds
 * every field of an EmailService, plus the session token, to proc_post_emailservice and copies the
 * uuid it reports back onto the caller's object. getAll calls proc_view_emailservice and hands the
 * JSON rows to PostgresqlJson to turn into EmailService objects. Both methods build a fresh
 * NamedParameterJdbcTemplate from the shared dataSource field on each call, so no template or
 * other state is kept between calls.
 */
package net.velroto.core.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.EmailService;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class EmailServiceDAOImpl implements EmailServiceDAO {
	

	/**
	 * Injected bean named dbDataSource; it is read at the start of each method call rather than
	 * captured in a long-lived template.
	 */
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	/**
	 * Replacing the source here affects every later call, since each method builds its template
	 * from this field when it runs.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public EmailService post(Token token, EmailService emailservice) {

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				dataSource);

		// The output column is aliased to emailserviceuuid so BeanPropertyRowMapper can match it
		// to the EmailService property of that name; each :name::t_x pair casts the bound value to
		// the procedure's parameter type in SQL.
		String sql = "SELECT outemailserviceuuid AS emailserviceuuid FROM proc_post_emailservice ( "
				+ " :sessiontoken::t_pgpmessage, "
				+ " :inemailserviceuuid::t_uuid, "
				+ " :infromemailaddress::t_text, "
				+ " :infromname::t_text, "
				+ " :inhost::t_text, "
				+ " :inusername::t_text, "
				+ " :inpassword::t_text, "
				+ " :intransportprotocol::t_text, "
				+ " :inport::t_text, "
				+ " :inauth::t_text, "
				+ " :inlocalhost::t_text, "
				+ " :inlocaladdress::t_text, "
				+ " :instarttlsenable::t_text, "
				+ " :inauthntlmdomain::t_text, "
				+ " :insocketfactoryport::t_text, "
				+ " :insocketfactoryclass::t_text,  "
				+ " :inemailservicetype::t_emailservicetype "
				+ " ) ";

		// The token's id string is sent as the session token; every other parameter comes straight
		// from a getter, nulls included.
		SqlParameterSource parameters = new MapSqlParameterSource();
		((MapSqlParameterSource) parameters).addValue("sessiontoken",
				token.getid_token());
		((MapSqlParameterSource) parameters).addValue("inemailserviceuuid",
				emailservice.getEmailserviceuuid());

		((MapSqlParameterSource) parameters).addValue("infromemailaddress",
				emailservice.getFromemailaddress());
		((MapSqlParameterSource) parameters).addValue("infromname", emailservice.getFromname());
		((MapSqlParameterSource) parameters).addValue("inhost", emailservice.getHost());
		((MapSqlParameterSource) parameters).addValue("inusername", emailservice.getUsername());
		((MapSqlParameterSource) parameters).addValue("inpassword", emailservice.getPassword());
		((MapSqlParameterSource) parameters).addValue("intransportprotocol", emailservice.getTransportprotocol());
		((MapSqlParameterSource) parameters).addValue("inport", emailservice.getPort());
		((MapSqlParameterSource) parameters).addValue("inauth", emailservice.getAuth());
		((MapSqlParameterSource) parameters).addValue("inlocalhost", emailservice.getLocalhost());
		((MapSqlParameterSource) parameters).addValue("inlocaladdress", emailservice.getLocaladdress());
		((MapSqlParameterSource) parameters).addValue("instarttlsenable", emailservice.getStarttlsenable());
		((MapSqlParameterSource) parameters).addValue("inauthntlmdomain", emailservice.getAuthntlmdomain());
		((MapSqlParameterSource) parameters).addValue("insocketfactoryport", emailservice.getSocketfactoryport());
		((MapSqlParameterSource) parameters).addValue("insocketfactoryclass", emailservice.getSocketfactoryclass());
		((MapSqlParameterSource) parameters).addValue("inemailservicetype", emailservice.getEmailservicetype());

		// queryForObject expects exactly one row and throws otherwise; the mapped bean carries
		// only the uuid, with every other property left at its default.
		EmailService newemailservice = namedParameterJdbcTemplate
				.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(EmailService.class));

		// The caller's object is returned rather than the mapped one, so all the submitted
		// settings survive and only the uuid is taken from the procedure's reply.
		emailservice.setEmailserviceuuid(newemailservice.getEmailserviceuuid());

		return emailservice;

	}

	@Override
	public List<EmailService> getAll(Token token) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
				dataSource);

		String sql = "SELECT outjson from proc_view_emailservice(   :token::t_pgpmessage ) ";

		SqlParameterSource parameters = new MapSqlParameterSource();

		((MapSqlParameterSource) parameters).addValue("token",
				token.getid_token());
		
		
		// Unlike queryForObject, query accepts any number of rows, including none; each row's
		// outjson text is wrapped in a JsonData, keeping row order.
		List<JsonData> jsondata = namedParameterJdbcTemplate.query(sql,
				parameters, new RowMapper<JsonData>() {
					@Override
					public JsonData mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						JsonData json = new JsonData();
						json.setJson(rs.getString("outjson"));
						return json;
					}
				});
		
		
		List<EmailService> emailservice;
		emailservice = PostgresqlJson.jsonListEmailServiceList(jsondata);
		
		return emailservice;

	}
}
