/*
 * Writes an address to the database through one of two stored procedures, keyed either by a party
 * uuid or by a device uuid. Both methods build the same thirteen-argument call and bind the
 * session token and the address fields as named parameters. They run the query on a template built
 * from the injected data source, then copy the single returned uuid back onto the address passed
 * in, which is also the object returned.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Address;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AddressDAOImpl implements AddressDAO {
	/**
	 * Injected by qualifier, so the bean named dbDataSource is used; setDataSource lets a caller
	 * replace it outside Spring injection.
	 */
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	@Override
	public Address postPartyAddress(Token token, Address address, UUID partyuuid) {
		//Address create a new Response
		Address response = new Address();
		
		// From here response and address are one object, so the uuid set at the end also changes
		// the caller's address.
		response=address;
		//create a JDBC template to execute SQL against the database
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
        // The alias renames the output column to addressuuid so BeanPropertyRowMapper can map it
        // onto Address.setAddressuuid. Each placeholder carries a PostgreSQL :: cast to a domain
        // type, and Spring's parser ends the parameter name at the cast. The procedure takes the
        // arguments by position, so the placeholder order must follow its argument list.
        String sql ="SELECT outaddressuuid as addressuuid  FROM proc_post_party_address ( :sessiontoken::t_pgpmessage, ";
        sql        +=" :partyuuid::t_uuid, ";
        sql        +=" :contactpurposetypecode::t_contactpurposetype, ";
        sql        +=" :addressuuid::t_uuid,";  
        sql        +=" :addressline1::t_Address, ";
        sql        +=" :addressline2::t_Address, ";
        sql        +=" :addressline3::t_Address, ";
        sql        +=" :incityname::t_City, ";
        sql        +=" :instatename::t_name, ";
        sql        +=" :postalcode::t_PostalCode, ";  
        sql        +=" :incountrycode2::t_code2, "; 
        sql        +=" :instatecode::t_code, "; 
        sql        +=" :status::t_status ";       
        sql        +=" ) ";
        
        
        
        // The order of the addValue calls does not matter, only the names. Every name used in the
        // SQL must be bound, or Spring throws before the query runs.
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken", token.getid_token());
        parameters.addValue("partyuuid", partyuuid);
        parameters.addValue("addressuuid", address.getAddressuuid());
        parameters.addValue("contactpurposetypecode", address.getContactpurposetypecode());
        parameters.addValue("addressline1", address.getAddressline1());
        parameters.addValue("addressline2", address.getAddressline2());
        parameters.addValue("addressline3", address.getAddressline3());
        parameters.addValue("incityname", address.getCityname());
        parameters.addValue("instatename", address.getStatename());
        parameters.addValue("postalcode", address.getPostalcode());
        // Country and state are dereferenced, so both must be non-null; otherwise a
        // NullPointerException is thrown before any SQL runs. A null field such as addressline3 is
        // bound as SQL NULL.
        parameters.addValue("incountrycode2", address.getCountry().getCountrycode2());
        parameters.addValue("instatecode", address.getState().getCode());
        parameters.addValue("status", address.getStatus());
        
        // queryForObject expects exactly one row and throws if the call returns none or several;
        // only the addressuuid property of addr is filled.
        Address addr = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(Address.class));
        
        // Only the uuid comes from the database; every other field keeps the caller's value.
        response.setAddressuuid(addr.getAddressuuid());
		return response;
	}
	
	
	
	
	/**
	 * Works like postPartyAddress, except for the procedure called and the second argument, which
	 * is the device uuid bound as indeviceuuid.
	 */
	@Override
	public Address postWebsiteAddress(Token token, Address address, UUID deviceuuid) {
		//Address create a new Response
		Address response = new Address();
		response = address;
		//create a JDBC template to execute SQL against the database
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
				                                 
        String sql ="SELECT outaddressuuid as addressuuid  FROM proc_post_website_address ( :sessiontoken::t_pgpmessage, ";
        sql        +=" :indeviceuuid::t_uuid, ";
        sql        +=" :contactpurposetypecode::t_contactpurposetype, ";
        sql        +=" :addressuuid::t_uuid,";  
        sql        +=" :addressline1::t_Address, ";
        sql        +=" :addressline2::t_Address, ";
        sql        +=" :addressline3::t_Address, ";
        sql        +=" :incityname::t_City, ";
        sql        +=" :instatename::t_name, ";
        sql        +=" :postalcode::t_PostalCode, ";  
        sql        +=" :incountrycode2::t_code2, "; 
        sql        +=" :instatecode::t_code, "; 
        sql        +=" :status::t_status ";       
        sql        +=" ) ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken", token.getid_token());
        parameters.addValue("indeviceuuid", deviceuuid);
        parameters.addValue("addressuuid", address.getAddressuuid());
        parameters.addValue("contactpurposetypecode", address.getContactpurposetypecode());
        parameters.addValue("addressline1", address.getAddressline1());
        parameters.addValue("addressline2", address.getAddressline2());
        parameters.addValue("addressline3", address.getAddressline3());
        parameters.addValue("incityname", address.getCityname());
        parameters.addValue("instatename", address.getStatename());
        parameters.addValue("postalcode", address.getPostalcode());
        parameters.addValue("incountrycode2", address.getCountry().getCountrycode2());
        parameters.addValue("instatecode", address.getState().getCode());
        parameters.addValue("status", address.getStatus());
        Address addr = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(Address.class));
        response.setAddressuuid(addr.getAddressuuid());
		return response;
		
	}
	
}
