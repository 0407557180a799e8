/*
 * Loads every lookup type through one database procedure and turns its JSON result into a
 * LookupTypes object via PostgresqlJson.jsonToLookupTypes.
 */
package net.velroto.core.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.LookupTypes;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class LookupTypeDAOImpl implements LookupTypeDAO   {
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	//get:All Type Lookup
    @Override
	public LookupTypes getAll(Token token)
    {   
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);	
		String sql = "" +
				"SELECT outjson from proc_view_lookup_types(:token::t_pgpmessage) ";
		
		// The token id is the only parameter, and the SQL casts it to t_pgpmessage.
		SqlParameterSource namedParameters = new MapSqlParameterSource("token", token.getid_token());          
	    // The anonymous mapper reads the outjson column by name, so no alias is needed here,
	    // unlike the BeanPropertyRowMapper calls elsewhere; each row becomes one JsonData.
	    List<JsonData> jsondata = namedParameterJdbcTemplate.query(sql, namedParameters, new RowMapper<JsonData>() {
              @Override
              public JsonData mapRow(ResultSet rs, int rowNum) throws SQLException {
            	  JsonData json = new JsonData(); 
            	  json.setJson(rs.getString("outjson"));
                  return json;
                 }});
	    
		//business				
		LookupTypes response = PostgresqlJson.jsonToLookupTypes(jsondata.get(0));
		return response;
    }
    
}
