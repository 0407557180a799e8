/*
 * Loads resources by calling proc_view_module with the caller's token and converting the returned
 * JSON rows into Resource objects through PostgresqlJson. Unlike the single-row reads in the other
 * DAOs, it uses query, so it accepts any number of rows.
 */
package net.velroto.core.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.Resource;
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
    public class ResourceDAOImpl implements ResourceDAO {

    /**
     * Injected as the dbDataSource bean; replaceable through the setter.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }
    
    @Override
    public List<Resource> getAll(Token token) {


        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);

        // No alias is needed because the row mapper below reads the outjson column by name.
        String sql = "SELECT outjson from proc_view_module(:token::t_pgpmessage) ";

        SqlParameterSource namedParameters
                = new MapSqlParameterSource("token", token.getid_token());

        // Each result row becomes one JsonData; zero rows give an empty list rather than an
        // exception, and the whole list is passed on for conversion.
        List<JsonData> jsondata = namedParameterJdbcTemplate.query(
                sql, namedParameters, new RowMapper<JsonData>() {
                    @Override
                    public JsonData mapRow(ResultSet rs, int rowNum)
                    throws SQLException {
                        JsonData json = new JsonData();

                        json.setJson(rs.getString("outjson"));

                        return json;
                    }
                });

        List<Resource> resourcelist = PostgresqlJson.jsonListToResourceList(jsondata);

        return resourcelist;
    }
}
