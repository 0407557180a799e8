/*
 * Stores a telephone against either a party or a device by calling a PostgreSQL function with the
 * session token, the owner uuid and every field of the Telephone. Both methods are the same apart
 * from the function and the owner parameter name. Each reads back only the outtelephoneuuid
 * column, copies it onto the Telephone that was passed in and returns that same instance.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Telephone;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TelephoneDAOImpl implements TelephoneDAO {

	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public Telephone postPartyTelehone(Token token, Telephone telephone, UUID partyuuid) {

		Telephone response = new Telephone();
		// The assignment replaces the new instance, so the caller's Telephone itself is what gets
		// its uuid set and returned.
		response = telephone;

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		// Aliasing outtelephoneuuid to telephoneuuid lets BeanPropertyRowMapper put the single
		// returned value into the telephoneuuid property of a throwaway Telephone.
		String sql = "SELECT outtelephoneuuid AS telephoneuuid  FROM proc_post_party_telelphone ( "
				+ " :sessiontoken::t_pgpmessage, " + " :partyuuid::t_uuid, "
				+ " :contactpurposetypecode::t_contactpurposetype, " + " :ccontactmethodtypecode::t_contactmethodtype, "
				+ " :telephoneuuid::t_uuid, " + " :itucountrycode::t_phonenumbercountrycode, "
				+ " :areacode::t_phonenumberareacode, " + " :telephonenumber::t_phonenumberlocal, "
				+ " :extensionnumber::t_phonenumberextension, " + " :completenumber::t_phonenumbercomplete, "
				+ " :status::t_status " + ") ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("sessiontoken", token.getid_token());
		// The owner uuid is bound as a UUID object, not as text as the view calls elsewhere do,
		// and is cast to t_uuid in the SQL.
		parameters.addValue("partyuuid", partyuuid);
		parameters.addValue("telephoneuuid", telephone.getTelephoneuuid());
		parameters.addValue("contactpurposetypecode", telephone.getContactpurposetypecode());
		// The parameter name ccontactmethodtypecode must match the placeholder spelled the same
		// way in the SQL string.
		parameters.addValue("ccontactmethodtypecode", telephone.getContactmethodtypecode());
		parameters.addValue("itucountrycode", telephone.getItucountrycode());
		parameters.addValue("areacode", telephone.getAreacode());
		parameters.addValue("telephonenumber", telephone.getTelephonenumber());
		parameters.addValue("extensionnumber", telephone.getExtensionnumber());
		parameters.addValue("completenumber", telephone.getCompletenumber());
		parameters.addValue("status", telephone.getStatus());
		
		//RowMapper
		Telephone tel = namedParameterJdbcTemplate.queryForObject(sql, parameters,
						BeanPropertyRowMapper.newInstance(Telephone.class));
		
		// Set the telephone uuid...
		response.setTelephoneuuid(tel.getTelephoneuuid());

		// If the function returns no row, queryForObject throws before the caller's Telephone is
		// touched; with a row, its telephoneuuid is overwritten even when one was sent in.
		return response;

	}

	@Override
	public Telephone postWebsiteTelephone(Token token, Telephone telephone, UUID deviceuuid) {

		Telephone response = new Telephone();
		// As in postPartyTelehone, the returned object is the caller's Telephone, updated in
		// place.
		response = telephone;

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outtelephoneuuid AS telephoneuuid  FROM proc_post_website_telelphone ( "
				+ " :sessiontoken::t_pgpmessage, " + " :indeviceuuid::t_uuid, "
				+ " :contactpurposetypecode::t_contactpurposetype, " + " :ccontactmethodtypecode::t_contactmethodtype, "
				+ " :telephoneuuid::t_uuid, " + " :itucountrycode::t_phonenumbercountrycode, "
				+ " :areacode::t_phonenumberareacode, " + " :telephonenumber::t_phonenumberlocal, "
				+ " :extensionnumber::t_phonenumberextension, " + " :completenumber::t_phonenumbercomplete, "
				+ " :status::t_status " + ") ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("sessiontoken", token.getid_token());
		// The device uuid fills the indeviceuuid argument where the party variant passes
		// partyuuid; all other bindings are identical.
		parameters.addValue("indeviceuuid", deviceuuid);
		parameters.addValue("telephoneuuid", telephone.getTelephoneuuid());
		parameters.addValue("contactpurposetypecode", telephone.getContactpurposetypecode());
		parameters.addValue("ccontactmethodtypecode", telephone.getContactmethodtypecode());
		parameters.addValue("itucountrycode", telephone.getItucountrycode());
		parameters.addValue("areacode", telephone.getAreacode());
		parameters.addValue("telephonenumber", telephone.getTelephonenumber());
		parameters.addValue("extensionnumber", telephone.getExtensionnumber());
		parameters.addValue("completenumber", telephone.getCompletenumber());
		parameters.addValue("status", telephone.getStatus());
		
		//RowMapper
		Telephone tel = namedParameterJdbcTemplate.queryForObject(sql, parameters,
						BeanPropertyRowMapper.newInstance(Telephone.class));
		
		// Set the telephone uuid...
		response.setTelephoneuuid(tel.getTelephoneuuid());

		return response;

	}

}
