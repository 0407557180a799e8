/*
 * Lists hashtags as JSON and saves one hashtag through PostgreSQL functions over the injected data
 * source. Both methods build a NamedParameterJdbcTemplate per call, bind the caller's token id and
 * expect exactly one result row.
 */
package net.velroto.core.dao;

import javax.sql.DataSource;

import net.velroto.core.model.Hashtag;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class HashtagDAOImpl implements HashtagDAO {

	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getAll(Token token) {
		final NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		final String sql = "SELECT outjson AS json " + "from proc_view_hashtag( " 
				+ "  :token::t_pgpmessage "
				+ ") ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();
		return response;
	}

	@Override
	public Hashtag post(Token token, Hashtag hashtag) {

		final NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		// The result column is aliased to hashtaguuid so BeanPropertyRowMapper sets that property
		// on a new Hashtag; the name goes in cast to t_descriptionshort.
		final String sql = "SELECT outhashtaguuid AS hashtaguuid " + "FROM proc_post_hashtag( " + "  :insessiontoken::t_pgpmessage,"
				+ "  :inhashtaguuid::t_uuid," + "  :inhashtagname::t_descriptionshort " + " ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("insessiontoken", token.getid_token());
		parameters.addValue("inhashtaguuid", hashtag.getHashtaguuid());
		parameters.addValue("inhashtagname", hashtag.getHashtag());
		Hashtag hashtagResult = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(Hashtag.class));
		// The uuid from the database is copied into the caller's object, and that same object is
		// returned. The argument is changed in place, so a new hashtag gains its uuid there.
		hashtag.setHashtaguuid(hashtagResult.getHashtaguuid());
		return hashtag;
	}

}
