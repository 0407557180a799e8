/*
 * Reads and writes colour palettes and their colours through PostgreSQL functions, and returns
 * each function's JSON output as a raw string. Every method follows the same path. It builds a
 * NamedParameterJdbcTemplate over the injected data source, binds the session token and any field
 * values as named parameters cast to database domain types, runs a single-row SELECT, and maps the
 * column aliased json into a JsonData. The two view methods share proc_view_colorpalette and
 * differ only in the second argument, while each post method calls its own function.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Color;
import net.velroto.core.model.ColorPalette;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ColorPaletteDAOImpl implements ColorPaletteDAO{

    /**
     * Spring fills this with the bean qualified dbDataSource, and setDataSource can replace it.
     * Each method reads the field when it runs.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
	this.dataSource = dataSource;
    }
        
    public String getAll(Token token){
        
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        // outjson is aliased to json so that BeanPropertyRowMapper matches it to the json property
        // of JsonData. Without the alias that property stays unset and the method returns null.
        String sql = 
                "SELECT outjson AS json "
                        + "from proc_view_colorpalette("
                        + "    :token::t_pgpmessage,"
                        + "    NULL::t_uuid "
                        + " ) ";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        
        // queryForObject needs exactly one row. No row raises EmptyResultDataAccessException, and
        // more than one raises IncorrectResultSizeDataAccessException.
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
                
        return response;        
                
    }
    
    
    /**
     * Calls the same view function as getAll, but with the palette key. The UUID is bound in its
     * string form and turned back into a uuid by the ::t_uuid cast, so a null uuid throws
     * NullPointerException before any query runs.
     */
    public String getByUUID(Token token, UUID uuid){
        
        
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = 
                "SELECT outjson AS json "
                        + "from proc_view_colorpalette("
                        + "    :token::t_pgpmessage,"
                        + "    :incolorpaletteuuid::t_uuid "
                        + " ) ";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("incolorpaletteuuid", uuid.toString());
        
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
                
        return response;        
        
    }
    
    
    /**
     * Sends the palette fields to proc_post_colorpalette and returns its JSON reply unchanged. The
     * palette object passed in is not modified.
     */
    public String postColorPalette(Token token,  ColorPalette colorpalette){
        
        
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = 
                "SELECT outjson AS json "
                        + "from proc_post_colorpalette("
                        + "    :token::t_pgpmessage,"
                        + "    :incolorpaletteuuid::t_uuid,"
                        + "   :incolorpalettename::t_name,"
                        + "    :incolorpalettedescription::t_name,"
                        + "    :inbranduuid::t_uuid,"
                        + "   :instatus::t_status "
                        + " ) ";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        // The name is registered even when the UUID is null, because a named parameter with no
        // registered value makes the template throw. A null is bound as SQL NULL and still goes
        // through the ::t_uuid cast.
        if(colorpalette.getColorpaletteuuid() != null) {parameters.addValue("incolorpaletteuuid", colorpalette.getColorpaletteuuid());}else{parameters.addValue("incolorpaletteuuid",null);}
        parameters.addValue("incolorpalettename", colorpalette.getColorpalettename());
        parameters.addValue("incolorpalettedescription", colorpalette.getColorpalettedescription());
        parameters.addValue("inbranduuid", colorpalette.getBranduuid());
        parameters.addValue("instatus", colorpalette.getStatus());
        
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
                
        return response;
        
    }
    
    
    /**
     * Binds one colour, including a numeric form of its hex code, and returns the JSON from
     * proc_post_color.
     */
    public String postColor(Token token,  Color color){
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = 
                "SELECT outjson AS json "
                        + "from proc_post_color("
                        + "    :token::t_pgpmessage,"
                        + "    :incolorpaletteuuid::t_uuid,"
                        + "   :inhex::t_hexint,"
                        + "    :in_r::t_shortcount,"
                        + "   :in_g::t_shortcount,"
                        + "   :in_b::t_shortcount,"
                        + "   :incolorname::t_name,"
                        + "   :inhexcode::t_code,"
                        + "   :inrgbcode::t_code,"
                        + "    :instatus::t_status "
                        + " ) ";
        
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        if(color.getColorpaletteuuid() != null) {parameters.addValue("incolorpaletteuuid", color.getColorpaletteuuid());}else{parameters.addValue("incolorpaletteuuid",null);}
        // The hex code is sent twice: as text in inhexcode and as a number in inhex. Every '#' is
        // removed and the rest is parsed in base 16, so "#FF8800" becomes "FF8800" and then
        // 16746496. A null code throws NullPointerException and a non-hex character throws
        // NumberFormatException, in both cases before the database is reached.
        String hexstr = color.getHexcode().replaceAll("#", "");
        Long hexint = Long.parseLong(hexstr,16);
        parameters.addValue("inhex", hexint);
        parameters.addValue("in_r", color.getR());
        parameters.addValue("in_g", color.getG());
        parameters.addValue("in_b", color.getB());
        parameters.addValue("incolorname", color.getColorname());
        parameters.addValue("inhexcode", color.getHexcode());
        parameters.addValue("inrgbcode", color.getRgbcode());
        parameters.addValue("instatus", color.getStatus());
        
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
                
        return response;
        
    }
    
    
}
