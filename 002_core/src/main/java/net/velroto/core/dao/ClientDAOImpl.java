/*
 * Creates a client by calling the client procedure with only the session token. The generated uuid
 * is copied onto the caller's Client, which is then returned.
 */
package net.velroto.core.dao;

import javax.sql.DataSource;

import net.velroto.core.model.Client;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ClientDAOImpl implements ClientDAO {

	@Autowired @Qualifier("dbDataSource")
	private DataSource dataSource;
		
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	@Override
	public Client post(Token token, Client client) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		// The output column is aliased clientuuid so BeanPropertyRowMapper fills Client's
		// clientuuid property.
		String sql = "SELECT c.outclientuuid AS clientuuid FROM proc_post_client("
						+ " :sessiontoken::t_pgpmessage ) c " ;
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("sessiontoken",token.getid_token());
		
		Client newclnt = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(Client.class));
		
		// Only the uuid is copied, and the same object passed in is returned.
		client.setClientuuid(newclnt.getClientuuid());
	
		return client;
	}

}
