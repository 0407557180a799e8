/*
 * Reads and saves brands through database procedures. Each method builds a template on the
 * injected data source, binds the session token and arguments as named parameters cast in SQL, and
 * maps the one outjson column into JsonData. Four reads return that JSON text. Two go to the brand
 * procedure and two to the website brand procedure, with a NULL uuid meaning all. post saves the
 * brand, then on an OK status copies the returned uuid onto the input brand. It then saves each
 * colour purpose that has a colour against that uuid and the brand's palette.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Brand;
import net.velroto.core.model.BrandResponse;
import net.velroto.core.model.ColorPurpose;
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
public class BrandDAOImpl implements BrandDAO {

	@Autowired @Qualifier("dbDataSource")
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource =dataSource;
	}
	
	@Override
	public String getAll(Token token) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_view_brand("
				+ "    :token::t_pgpmessage,"
				+ "    NULL::t_uuid "
				+ " ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token", token.getid_token());
				
		// Spring throws if the procedure yields anything but exactly one row.
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;
	}

	@Override
	public String getByUUID(Token token, UUID inbranduuid) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_view_brand("
				+ "    :token::t_pgpmessage,"
				+ "    :inbranduuid::t_uuid "
				+ " ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token", token.getid_token());
		// The uuid is bound as text and must be non-null here, unlike the website brand lookup,
		// which allows null.
		parameters.addValue("inbranduuid", inbranduuid.toString());
						
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;
	}

	@Override
	public String getAllWebsiteBrands(Token token) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_view_website_brand("
				+ "    :token::t_pgpmessage,"
				+ "    :inbranduuid::t_uuid "
				+ " ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token", token.getid_token());
		// NULL is bound explicitly so the shared SQL text's named parameter is always present.
		parameters.addValue("inbranduuid", null);
						
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;
	}

	@Override
	public String getWebsiteBrandByUUID(Token token, UUID inbranduuid) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_view_website_brand("
				+ "    :token::t_pgpmessage,"
				+ "    :inbranduuid::t_uuid "
				+ " ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token", token.getid_token());
		// A null uuid binds SQL NULL, giving the same call as getAllWebsiteBrands.
		parameters.addValue("inbranduuid", inbranduuid != null ? inbranduuid.toString() : null);
						
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		String response = json.getJson();
		
		return response;
	}

	@Override
	public BrandResponse post(Token token, Brand brand) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		
		String sql = "SELECT outjson AS json from proc_post_brand("
				+ "    :token::t_pgpmessage,"
				+ "    :inbranduuid::t_uuid,"
				+ "   :inbrandname::t_name,"
				+ "    :indescription::t_descriptionshort,"
				+ "    :inownerpartyuuid::t_uuid,"
				+ "   :instatus::t_status "
				+ " ) ";
			
		MapSqlParameterSource parameters = new MapSqlParameterSource();
		
		parameters.addValue("token", token.getid_token());
		
		if (brand.getBranduuid()!=null) {
			parameters.addValue("inbranduuid", brand.getBranduuid());
		}
		else {
			parameters.addValue("inbranduuid", null);	
		}
		parameters.addValue("inbrandname", brand.getBrandname());
		parameters.addValue("indescription", brand.getDescription());
		// The owner party is always passed as NULL.
		parameters.addValue("inownerpartyuuid",null);
		parameters.addValue("instatus", brand.getStatus());
		
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
		
		BrandResponse response = PostgresqlJson.jsonToBrandResponse(json);
		
		if (response.getStatus().equalsIgnoreCase("OK")) {		

			// The returned uuid is written back to the caller's brand, so a new brand's colour
			// rows attach to the id the database generated.
			brand.setBranduuid(response.getBrand().getBranduuid());
			
			// The SQL is built once outside the loop because its text does not vary between colour
			// purposes.
			if (brand.getColorpurposes()!=null) {
				
				sql = "SELECT outjson AS json from proc_post_brandcolorpurpose("
					+ "    :token::t_pgpmessage,"
					+ "    :inbranduuid::t_uuid,"
					+ "   :incolorpaletteuuid::t_uuid,"
					+ "    :inhex::t_hexint,"
					+ "    :incolorpurposeid::t_identity,"
					+ "   :instatus::t_status "
					+ " ) ";
				
				for (int i=0; i < brand.getColorpurposes().size();i++ ) {
				
					ColorPurpose colorp = brand.getColorpurposes().get(i);
					
					// Purposes with no colour are skipped. For the rest, getColorpalette must be
					// non-null because its uuid is read.
					if (colorp.getColor()!=null) {
						MapSqlParameterSource cparameters = new MapSqlParameterSource();
						cparameters.addValue("token", token.getid_token());
						cparameters.addValue("inbranduuid", brand.getBranduuid());
						cparameters.addValue("incolorpaletteuuid", brand.getColorpalette().getColorpaletteuuid());
						cparameters.addValue("inhex", colorp.getColor().getHex());
						cparameters.addValue("incolorpurposeid", colorp.getColorpurposeid());
						cparameters.addValue("instatus", colorp.getStatus());
						
						// Each call's result is not read, so the returned response reflects only
						// the brand save.
						JsonData data = namedParameterJdbcTemplate.queryForObject(sql, cparameters, BeanPropertyRowMapper.newInstance(JsonData.class));					
					}
				}
			}
		}
		
		return response;
	}

	

}
