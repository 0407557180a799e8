/*
 * Reads and writes positions through PostgreSQL functions, each call opening a new
 * NamedParameterJdbcTemplate over the injected data source and passing the caller's token id as
 * the first argument. The two read methods hand back the function's JSON text untouched. post
 * first stores any nested location through the LocationDAO, puts the resulting location UUID into
 * the position call, and parses the returned JSON into an ObjectResponse with Gson. The only state
 * shared between calls is the two injected dependencies.
 */
package net.velroto.core.dao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Location;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Position;
import net.velroto.core.model.Token;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PositionDAOImpl implements PositionDAO {

    private static final Logger logger = Logger.getLogger(PositionDAOImpl.class);

    /**
     * Spring injects the bean named dbDataSource here; the setter below lets code that builds this
     * class without Spring supply its own.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;
    
    /**
     * Used only by post, to store a nested location before the position that refers to it.
     */
    @Autowired
    private LocationDAO Locationdao;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }


    
    @Override
    public String getAll(Token token) {
        
        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);

        // The AS json alias matters: BeanPropertyRowMapper fills JsonData by matching column names
        // to its properties, so outjson must be renamed to json. The typed null second argument is
        // all that sets this call apart from getByUUID.
        String sql
                = "SELECT outjson AS json from proc_view_position("
                + "   :token::t_pgpmessage,"
                + "   NULL::t_uuid ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());

        // queryForObject expects exactly one row; an empty or multi-row result surfaces as a
        // Spring data-access exception rather than a null.
        JsonData json = namedParameterJdbcTemplate.queryForObject(
                sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        String response = json.getJson();

        

        return response;

    }



    @Override
    public String getByUUID(Token token, UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);
        String sql
                = "SELECT outjson AS json from proc_view_position("
                + "   :token::t_pgpmessage,"
                + "   :inpositionuuid::t_uuid ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        // The UUID is bound in its string form and turned back into a UUID by the ::t_uuid cast; a
        // null uuid throws a NullPointerException here before any query runs.
        parameters.addValue("inpositionuuid", uuid.toString());

        JsonData json = namedParameterJdbcTemplate.queryForObject(
                sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        String response = json.getJson();

        return response;
    }


    @Override
    public ObjectResponse<Position> post(Token token, Position position) {
// Writes Location if Nested object and gets the ID back //
        if (position.getLocation()!=null) {
            
            // Storing the location first is what makes its UUID available for the inlocationuuid
            // argument further down.
            ObjectResponse<Location> locationResponse = Locationdao.post(token,
                    position.getLocation());
            
            // The stored location replaces the nested one only when the status is "OK" (in any
            // case) and data is present; OK without data keeps the location it came with. A
            // location that is not OK is answered in place of the position, which is not posted.
            if (locationResponse.getStatus().equalsIgnoreCase("OK")) {

                if (locationResponse.getData() != null) {

                    position.setLocation(locationResponse.getData());
                }

            } else {
                // copyStatusTo is handed an empty Position-typed response, so the caller gets the
                // location call's outcome in the type this method promises.
                return locationResponse.copyStatusTo(new ObjectResponse<Position>(Position.class));
            }

        }

        NamedParameterJdbcTemplate namedParameterJdbcTemplate 
                = new NamedParameterJdbcTemplate(dataSource);
            String sql = "SELECT outjson AS json FROM proc_post_position("
                + "   :insessiontoken::t_pgpmessage,"
                + "  :inpositionuuid::t_uuid,"
                + "  :inpositioncode::t_code,"
                + "  :intitle::t_descriptionshort,"
                + "  :indescription::t_descriptionshort,"
                + "  :innotes::t_text,"
                + "  :inlocationuuid::t_uuid,"  
                + "  :instatus::t_status"  
                + "  ) ";

            MapSqlParameterSource parameters = new MapSqlParameterSource();
            parameters.addValue("insessiontoken", token.getid_token());
            parameters.addValue("inpositionuuid", position.getPositionuuid());
            parameters.addValue("inpositioncode", position.getPositioncode());
            parameters.addValue("intitle", position.getTitle());
            parameters.addValue("indescription", position.getDescription());
            parameters.addValue("innotes", position.getNotes());
            // Without a nested location the position is posted with a null location UUID; with
            // one, this is the UUID from the location call's data when it sent some back, else the
            // UUID the caller supplied.
            parameters.addValue("inlocationuuid",
                    position.getLocation() != null ? position.getLocation().getLocationuuid() : null);
            parameters.addValue("instatus", position.getStatus());


            JsonData jsondata = namedParameterJdbcTemplate.queryForObject(sql, parameters, 
                new BeanPropertyRowMapper<JsonData>(JsonData.class));

            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // builds the data field as a Position instead of a generic map.
            Type type = new TypeToken<ObjectResponse<Position>>() {
            }.getType();

            ObjectResponse<Position> resp = new Gson().fromJson(jsondata.getJson(), type);

            return resp;

    }
    
}
