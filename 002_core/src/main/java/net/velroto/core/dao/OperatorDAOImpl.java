/*
 * Saves a party's operator login through proc_post_operator, writes the party uuid the procedure
 * returns back onto the given Party, and returns that Party.
 */
package net.velroto.core.dao;

import javax.sql.DataSource;

import net.velroto.core.model.Party;
import net.velroto.core.model.Token;
import net.velroto.core.utils.TokenHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class OperatorDAOImpl implements OperatorDAO {
	
	@Autowired
	private TokenHandler Tokenhandler;
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
    
	//POST CALL
    @Override	
	public Party post(Token token, Party party) {		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		// outpartyuuid is aliased to partyuuid so BeanPropertyRowMapper can set it on a new Party.
		String sql = "" +
				"SELECT outpartyuuid AS partyuuid FROM proc_post_operator (  " +
				" :sessiontoken::t_pgpmessage,  " +
				" :partyuuid::t_uuid,  " +
				" :username::t_emailaddress,  " +
				" :password::t_password, " +
				" ''::t_password " +
				") ";				
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("sessiontoken", token.getid_token());		
		parameters.addValue("partyuuid", party.getPartyuuid());		
		// getOperator must not return null; its username and password are bound as strings, which
		// the database casts to t_emailaddress and t_password.
		parameters.addValue("username", party.getOperator().getUsername());	
		parameters.addValue("password", party.getOperator().getPassword());
		
		//business		 
		Party prty = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<Party>(Party.class));
		// When a row maps, only its party uuid is copied; otherwise the input party is returned
		// exactly as passed in.
		if (prty!=null)
			party.setPartyuuid(prty.getPartyuuid());
		return party;
	}
}
