/*
 * Stores and reads competitions through PostgreSQL functions on the injected data source. post
 * binds every competition field to proc_post_competition and copies the returned UUID back onto
 * the caller's object. The two readers call proc_view_competition, collect the outjson text of
 * each returned row, and pass that list to PostgresqlJson.jsonListToCompetitionList. getByUUID and
 * getAll differ only in whether the second argument is a UUID or a typed NULL.
 */
package net.velroto.core.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Competition;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class CompetitionDAOImpl implements CompetitionDAO{

    /**
     * Injected from the dbDataSource bean, and replaceable through setDataSource. Each method
     * reads the field at call time, so a replacement affects every later call.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
	this.dataSource = dataSource;
    }
    
    /**
     * Modifies and returns the same Competition it was given. Only competitionuuid changes, taken
     * from the database result, and any other value the function computes is ignored.
     */
    @Override
    public Competition post(Token token, Competition comp){
     
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
                // outcompetitionuuid is aliased to competitionuuid so that BeanPropertyRowMapper
                // writes it into that property of a temporary Competition. queryForObject throws
                // unless exactly one row comes back.
                String sql = 
                        "SELECT c.outcompetitionuuid AS competitionuuid "
                                + "FROM proc_post_competition ( "
                                + " :sessiontoken::t_pgpmessage, "
                                + " :competitionuuid::t_uuid, "
                                + " :competitionname::t_name, "
                                + " :competitiondescription::t_descriptionnarrative, "
                                + " :effectivedate::t_datecalendar, "
                                + " :expirationdate::t_datecalendar, "
                                + " :maxentrants::t_quantitytransactioncount, "
                                + " :entrants::t_quantitytransactioncount, "
                                + " :availableentrants::t_quantitytransactioncount) c ";

                MapSqlParameterSource parameters = new MapSqlParameterSource();

                parameters.addValue("sessiontoken", token.getid_token());
                // If the competition has no UUID yet, the name is still registered and the
                // function receives SQL NULL.
                parameters.addValue("competitionuuid", comp.getCompetitionuuid());
                parameters.addValue("competitionname", comp.getCompetitionname());
                parameters.addValue("competitiondescription", comp.getCompetitiondescription());
                parameters.addValue("effectivedate",comp.getEffectivedate());
                parameters.addValue("expirationdate", comp.getExpirationdate());
                parameters.addValue("maxentrants", comp.getMaxentrants());
                parameters.addValue("entrants",comp.getEntrants());
                parameters.addValue("availableentrants",comp.getAvailableentrants());
            
            
                Competition newcomp = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(Competition.class));
                comp.setCompetitionuuid(newcomp.getCompetitionuuid());
        
        return comp;
    }
    
    /**
     * Each returned row becomes one JsonData. No rows gives an empty list, which is still passed
     * to the converter.
     */
    @Override
    public List<Competition> getByUUID(Token token, UUID uuid){
    
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
                String sql = 
                        "SELECT outjson "
                                + "from proc_view_competition("
                                + ":token::t_pgpmessage,"
                                + "   :competitionuuid::t_uuid "
                                + ") ";
        
                MapSqlParameterSource parameters = new MapSqlParameterSource();
                parameters.addValue("token", token.getid_token());
                // The UUID object is bound as it is, not as a string, and the ::t_uuid cast in SQL
                // converts it.
                parameters.addValue("competitionuuid", uuid);
                // The mapper reads the column by the name outjson, so the SELECT must keep that
                // column name unaliased.
                List<JsonData> jsondata = namedParameterJdbcTemplate.query(sql, parameters, new RowMapper<JsonData>(){
                    
                @Override
                public JsonData mapRow(ResultSet rs, int rowNum) throws SQLException {
                    JsonData json = new JsonData();
                    json.setJson(rs.getString("outjson"));
                    return json;
                }
                });
                
                List<Competition> complist = PostgresqlJson.jsonListToCompetitionList(jsondata);
            
        
            return complist;
            
    }
    
    /**
     * Uses the same row mapping and conversion as getByUUID, with a typed NULL in place of the
     * competition key.
     */
    @Override
    
    public List<Competition> getAll(Token token){
  
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
                String sql = 
                        "SELECT outjson "
                                + "from proc_view_competition("
                                + "   :token::t_pgpmessage,"
                                + "   NULL::t_uuid "
                                + ") ";
        
                MapSqlParameterSource parameters = new MapSqlParameterSource();
                parameters.addValue("token", token.getid_token());
                List<JsonData> jsondata = namedParameterJdbcTemplate.query(sql, parameters, new RowMapper<JsonData>(){
                    
                @Override
                public JsonData mapRow(ResultSet rs, int rowNum) throws SQLException {
                    JsonData json = new JsonData();
                    json.setJson(rs.getString("outjson"));
                    return json;
                }
                });
                
                List<Competition> complist = PostgresqlJson.jsonListToCompetitionList(jsondata);
            
            return complist;
            
    }
}
