/*
 * Wraps two PostgreSQL procedures for image galleries: one lists galleries as JSON rows and one
 * saves a gallery. Both methods build a NamedParameterJdbcTemplate from the injected data source
 * on each call and bind the session token first. The list path turns the JSON texts into
 * ImageGallery objects through PostgresqlJson. The save path maps the procedure's status columns
 * onto a Response.
 */
package net.velroto.core.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.ImageGallery;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Response;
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
public class ImageGalleryDAOImpl  implements ImageGalleryDAO{
  @Autowired
  @Qualifier("dbDataSource")
  private DataSource dataSource;

  /**
   * Lets the data source be set directly instead of by injection; the next call builds its
   * template from the new value.
   */
  public void setDataSource(DataSource dataSource) {
      this.dataSource = dataSource;
  }

  @Override
  public List<ImageGallery> getAll(Token token) {
      NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
      // The NULL is typed as t_uuid so PostgreSQL can resolve the procedure. Each returned row
      // holds one JSON text in outjson, and zero rows give an empty list.
      String sql = "SELECT outjson from proc_view_imagegallery(   :token::t_pgpmessage,   NULL::t_uuid ) ";
      MapSqlParameterSource parameters = new MapSqlParameterSource();
      parameters.addValue("token",token.getid_token());

      List<JsonData> jsondata = namedParameterJdbcTemplate.query(sql,parameters,new RowMapper<JsonData>() {
          public JsonData mapRow(ResultSet rs, int rowNum) throws SQLException {
              JsonData json = new JsonData();
              json.setJson(rs.getString("outjson"));
              return json;
          }
      });
     List<ImageGallery> response = PostgresqlJson.jsonListImageGalleryList(jsondata);
      return response;

  }

  @Override
  public Response post(Token token, ImageGallery imagegallery){
      NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
      // The aliases strip the out prefix so BeanPropertyRowMapper fills Response's status, source
      // and message. queryForObject throws unless exactly one row comes back.
      String sql = "SELECT outstatus as status,   outsource as source,   outmessage as message  FROM proc_post_imagegallery(   :sessiontoken::t_pgpmessage,  :imagegalleryuuid::t_uuid,  :imagegalleryname::t_descriptionshort,   :description::t_description  ) ";
      MapSqlParameterSource parameters = new MapSqlParameterSource();
      parameters.addValue("sessiontoken",token.getid_token());
      parameters.addValue("imagegalleryuuid",imagegallery.getImagegalleryuuid());
      parameters.addValue("imagegalleryname",imagegallery.getImagegalleryname());
      parameters.addValue("description",imagegallery.getDescription());
      Response response =  namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(Response.class));
      return response;
  }
}
