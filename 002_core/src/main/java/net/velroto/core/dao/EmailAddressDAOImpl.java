/*
 * Posts email addresses through two PostgreSQL stored functions, one tied to a party uuid and one
 * to a device uuid. Apart from the function name and that uuid, both methods bind the same token,
 * contact purpose, email uuid, address and status. Each reads back the uuid the function reports,
 * writes it onto the caller's EmailAddress and returns that same object.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.EmailAddress;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class EmailAddressDAOImpl implements EmailAddressDAO{

	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public EmailAddress postPartyEmailAddress(Token token, EmailAddress emailaddress, UUID partyuuid){

		// After the assignment, response and emailaddress are the same object, so the uuid set
		// further down shows up in the returned value.
		EmailAddress response = new EmailAddress();		
		response = emailaddress;
			
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		// outemailuuid is aliased to emailuuid so BeanPropertyRowMapper fills that property on a
		// new EmailAddress.
		String sql = "SELECT outemailuuid as emailuuid FROM proc_post_party_emailaddress ( "
				+" :sessiontoken::t_pgpmessage, "
				+" :partyuuid::t_uuid, "
				+" :contactpurposetypecode::t_contactpurposetype, "
				+" :emailuuid::t_uuid, "				
				+" :emailaddress::t_emailaddress, "
				+" :status::t_status ) ";
		
		
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("sessiontoken", token.getid_token());
		// Binding is by name, so the addValue order may differ from the SQL, as it does for
		// emailuuid and contactpurposetypecode.
		parameters.addValue("partyuuid", partyuuid);
		parameters.addValue("emailuuid", emailaddress.getEmailuuid());
		parameters.addValue("contactpurposetypecode", emailaddress.getContactpurposetypecode());
		parameters.addValue("emailaddress", emailaddress.getEmailaddress());
		parameters.addValue("status", emailaddress.getStatus());


		EmailAddress em = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(EmailAddress.class));
		
		// Only the uuid is copied from the row; the other fields keep the caller's values.
		emailaddress.setEmailuuid(em.getEmailuuid());
		
		return response;
	}

	@Override
	public EmailAddress postWebsitEmailAddress(Token token, EmailAddress emailaddress, UUID deviceuuid) {
		
		EmailAddress response = new EmailAddress();		
		response = emailaddress;
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		// Matches the party version but takes a device uuid in the second slot.
		String sql = "SELECT outemailuuid as emailuuid FROM proc_post_website_emailaddress ( "
				+" :sessiontoken::t_pgpmessage, "
				+" :indeviceuuid::t_uuid, "
				+" :contactpurposetypecode::t_contactpurposetype, "
				+" :emailuuid::t_uuid, "
				+" :emailaddress::t_emailaddress, "
				+" :status::t_status ) ";

				
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("sessiontoken", token.getid_token());
		parameters.addValue("indeviceuuid", deviceuuid);
		parameters.addValue("emailuuid", emailaddress.getEmailuuid());
		parameters.addValue("contactpurposetypecode", emailaddress.getContactpurposetypecode());
		parameters.addValue("emailaddress", emailaddress.getEmailaddress());
		parameters.addValue("status", emailaddress.getStatus());


		// The query must return exactly one row; otherwise queryForObject throws and the caller's
		// object keeps its old uuid.
		EmailAddress em = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(EmailAddress.class));
		
		emailaddress.setEmailuuid(em.getEmailuuid());

		return response;
	}

}
