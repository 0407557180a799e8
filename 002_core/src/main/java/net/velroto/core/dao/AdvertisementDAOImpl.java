/*
 * Posts one advertisement by calling a stored procedure that returns JSON, after checking that the
 * advertisement names its advertising set. The single JSON row is mapped into JsonData and handed
 * to PostgresqlJson, whose result is returned. Without a set uuid no SQL runs, and an ERROR
 * response is built here instead.
 */
package net.velroto.core.dao;

import javax.sql.DataSource;

import net.velroto.core.model.Advertisement;
import net.velroto.core.model.AdvertisementResponse;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AdvertisementDAOImpl implements AdvertisementDAO {
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public AdvertisementResponse post(Token token, Advertisement advertisement) {
		//create a new Response
		AdvertisementResponse response = new AdvertisementResponse();
		
		// The set uuid is the only field checked here; a missing one answers ERROR with source and
		// message filled, and the database is not touched.
		if(advertisement.getAdvertisingsettuuid() == null){
			response.setStatus("ERROR");
			response.setSource("AdvertisementDAOImpl");
			response.setMessage("No Advertising Set UUID.");
		}else{
			//create a JDBC template to execute SQL against the database
			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
					                                 
			// The seven arguments are bound by name but passed to the procedure by position, so
			// the placeholder order must follow its argument list.
			String sql = "SELECT outjson AS json from proc_post_audience( ";
			sql       +="    :token::t_pgpmessage, ";
			sql       +="   :inadvertisementuuid::t_uuid, ";
			sql       +="   :inadvertisementname::t_name, ";
			sql       +="   :inadvertisementtype::t_advertisementtype, ";
			sql       +="   :inadvertisingsetuuid::t_uuid, ";
			sql       +="   :inmessageuuid::t_uuid, ";
		    sql       +="   :instatus::t_status ";
		    sql       +=" ) ";
		        
	          
			MapSqlParameterSource parameters = new MapSqlParameterSource();
			parameters.addValue("token", token.getid_token());
			// Both branches bind the key, so the name is always present; a null uuid reaches the
			// procedure as SQL NULL.
			if(advertisement.getAdvertismentuuid()!=null){
				parameters.addValue("inadvertisementuuid", advertisement.getAdvertismentuuid());
			}else{
				parameters.addValue("inadvertisementuuid", null);
			}
			parameters.addValue("inadvertisementname", advertisement.getAdvertisementname());
			parameters.addValue("inadvertisementtype", advertisement.getAdvertisementtype());
			parameters.addValue("inadvertisingsetuuid", advertisement.getAdvertisingsettuuid());
			// With no email attached, the message uuid is sent as NULL instead of being read from
			// a null email.
			parameters.addValue("inmessageuuid", advertisement.getEmail() != null ? advertisement.getEmail().getMessageuuid() : null);
			parameters.addValue("instatus", advertisement.getStatus());     
			// map the result row to a JsonData object
			JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
	        response = PostgresqlJson.jsonToAdvertisementResponse(json);
		}
		
        
		//run out
		return response;
	}
	
}
