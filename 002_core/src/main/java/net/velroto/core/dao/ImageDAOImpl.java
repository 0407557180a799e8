/*
 * Wraps four PostgreSQL stored procedures for images: listing, saving, deleting, and saving a logo
 * variation. Each method builds a NamedParameterJdbcTemplate from the injected data source and
 * binds the session token and the object's fields as named parameters. The SQL casts each
 * parameter to the procedure's domain type. Results come back either as raw JSON text, or as rows
 * whose column aliases match bean properties so that BeanPropertyRowMapper can fill Image,
 * Response or JsonData. The methods share only the data source field.
 */
package net.velroto.core.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import net.velroto.core.model.Image;
import net.velroto.core.model.ImageGallery;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.LogoVariation;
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
public class ImageDAOImpl  implements ImageDAO{

  /**
   * Injected by Spring from the bean named dbDataSource. Every method builds its template from
   * this field on each call, so a value set through the setter below takes effect on the next
   * call.
   */
  @Autowired
  @Qualifier("dbDataSource")
  private DataSource dataSource;

      public void setDataSource(DataSource dataSource) {
          this.dataSource = dataSource;
      }

      @Override
      public List<Image> getAll(Token token) {
          NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		  // The second argument is a typed NULL so PostgreSQL can match the procedure's signature.
		  // The procedure may return several rows, each carrying one JSON text in outjson.
		  String sql = "SELECT outjson from proc_view_image(   :token::t_pgpmessage,   NULL::t_uuid ) ";

		  MapSqlParameterSource parameters = new MapSqlParameterSource();
          parameters.addValue("token",token.getid_token());

          // A hand-written mapper reads outjson by its real name, so this query needs no alias.
          // Zero rows give an empty list rather than an exception.
          List<JsonData> jsondata = namedParameterJdbcTemplate.query(sql,parameters,new RowMapper<JsonData>() {
              public JsonData mapRow(ResultSet rs, int rowNum) throws SQLException {
                  JsonData json = new JsonData();
                  json.setJson(rs.getString("outjson"));
                  return json;
              }
          });
         // The JSON texts become Image objects in PostgresqlJson.jsonListImageList; this DAO does
         // no parsing itself.
         List<Image> response = PostgresqlJson.jsonListImageList(jsondata);
          return response;

      }

      @Override
      public Image postImage(Token token,ImageGallery gallery, Image image){
          NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
          // Only outimageuuid is read, aliased to imageuuid so BeanPropertyRowMapper sets it on a
          // throwaway Image. The sixth procedure argument is always sent as a typed NULL.
          String sql = "SELECT outimageuuid AS imageuuid FROM proc_post_image (    :sessiontoken::t_pgpmessage,   :imageuuid::t_uuid,   :name::t_name,   :url::t_urladdress,   :filename::t_descriptionshort,   NULL::t_uuid,    :imagegalleryuuid::t_uuid ) ";
          MapSqlParameterSource parameters = new MapSqlParameterSource();
          parameters.addValue("sessiontoken",token.getid_token());
          parameters.addValue("imageuuid", image.getImageuuid());
          parameters.addValue("name",image.getName());
          parameters.addValue("url",image.getUrl());
          parameters.addValue("filename", image.getFilename());
          parameters.addValue("imagegalleryuuid",gallery.getImagegalleryuuid());

          // queryForObject throws unless the procedure returns exactly one row.
          Image imguuid = namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(Image.class));
          // The passed-in image is updated in place and returned, so the caller's object ends up
          // with the uuid the procedure reports, whatever uuid it was sent with.
          image.setImageuuid(imguuid.getImageuuid());

          return image;
      }

      @Override
      public Response deleteByUUID(Token token, Image image){
          NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
          // The out columns are aliased to status, source and message so they land on Response's
          // properties; the caller reads the outcome from those fields.
          String sql = "SELECT outstatus as status,    outsource as source,    outmessage as message FROM proc_del_image(   :sessiontoken::t_pgpmessage,   :imageuuid::t_uuid ) ";
          MapSqlParameterSource parameters = new MapSqlParameterSource();
          parameters.addValue("sessiontoken",token.getid_token());
          parameters.addValue("imageuuid",image.getImageuuid());

          Response response = namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(Response.class));

          return response;
      }


      @Override
      public String postLogoVariation(Token token, LogoVariation logovar){
          NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
          // The nested image's fields are flattened into separate parameters next to the
          // variation's own format, size, background and status values. The only result is the
          // JSON text of outjson, aliased to json so it fills JsonData.
          String sql = "SELECT outjson AS json FROM proc_post_logovariation (   :insessiontoken::t_pgpmessage,  :inimageuuid::t_uuid,  :inname::t_name,  :inurl::t_urladdress,  :infilename::t_descriptionshort,  :inlogouuid::t_uuid,  :inimageformat::t_imageformat,   :inimagesizetype::t_imagesizetype,  :inimagebackgroundtype::t_imagebackgroundtype,  :instatus::t_status )" ;
          MapSqlParameterSource parameters = new MapSqlParameterSource();
          parameters.addValue("insessiontoken", token.getid_token());
          parameters.addValue("inimageuuid", logovar.getImage().getImageuuid());
          parameters.addValue("inname", logovar.getImage().getName());
          parameters.addValue("inurl", logovar.getImage().getUrl());
          parameters.addValue("infilename", logovar.getImage().getFilename());
          // The logo uuid is bound as text through toString() and turned back into the domain type
          // by the ::t_uuid cast in the SQL.
          parameters.addValue("inlogouuid", logovar.getLogouuid().toString());
          parameters.addValue("inimageformat", logovar.getImageformat());
          parameters.addValue("inimagesizetype", logovar.getImagesizetype());
          parameters.addValue("inimagebackgroundtype", logovar.getImagebackgroundtype());
          parameters.addValue("instatus", logovar.getStatus());

          JsonData json = namedParameterJdbcTemplate.queryForObject(sql,parameters,BeanPropertyRowMapper.newInstance(JsonData.class));
          String response = json.getJson();
          return response;
      }


}
