/*
 * Reads customer orders as JSON text from proc_view_customerorder on the injected data source.
 * Both methods bind the session token, run one single-row query, map the column aliased json into
 * JsonData and return its string. getAll passes a typed NULL where getByUUID passes the order
 * UUID.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class CustomerOrderDAOImpl implements CustomerOrderDAO{

    /**
     * Filled from the dbDataSource bean, and replaceable through setDataSource.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
	this.dataSource = dataSource;
    }
    
        public String getAll(Token token){
        
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = 
                "SELECT outjson AS json "
                        + "from proc_view_customerorder("
                        + "    :token::t_pgpmessage,"
                        + "    NULL::t_uuid "
                        + " ) ";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        
        // queryForObject throws when the function returns no row or more than one, so an empty
        // result appears as an exception rather than as null.
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
                
        return response;        
                
    }
    
    
    public String getByUUID(Token token, UUID uuid){
        
        
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = 
                "SELECT outjson AS json "
                        + "from proc_view_customerorder("
                        + "    :token::t_pgpmessage,"
                        + "    :incustomerorderuuid::t_uuid "
                        + " ) ";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        // The UUID is bound as text and cast back by ::t_uuid. A null uuid throws
        // NullPointerException on this line.
        parameters.addValue("incustomerorderuuid", uuid.toString());
        
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
                
        return response;        
        
    }
    
}
