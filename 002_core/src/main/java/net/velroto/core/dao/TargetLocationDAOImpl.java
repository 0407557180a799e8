/*
 * Reads and writes target locations through PostgreSQL functions, each called with the session
 * token's id cast to t_pgpmessage. The two readers call proc_view_targetlocation and return its
 * outjson column untouched as a JSON string, one with NULL for the uuid argument and one with a
 * given uuid. post calls proc_post_targetlocation and turns its JSON into a
 * TargetLocationResponse. Only when that status is OK does it post each selector of the input
 * under the uuid the response carries, then replace the response's selector list with the accepted
 * ones.
 */
package net.velroto.core.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.TargetLocation;
import net.velroto.core.model.TargetLocationResponse;
import net.velroto.core.model.TargetLocationSelector;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TargetLocationDAOImpl implements TargetLocationDAO {

	/**
	 * Injected from the bean qualified dbDataSource; setDataSource can replace it, and every
	 * method builds a fresh NamedParameterJdbcTemplate over whichever source is set at call time.
	 */
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getAll(Token token) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		// The column alias json is the label BeanPropertyRowMapper matches to the json property of
		// JsonData; queryForObject throws if the function yields no row or more than one.
		String sql = "SELECT outjson AS json from proc_view_targetlocation(    :token::t_pgpmessage,    NULL::t_uuid  ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());

		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		String response = json.getJson();

		return response;
	}

	@Override
	public String getByUUID(Token token, UUID uuid) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json from proc_view_targetlocation(    :token::t_pgpmessage,    :intargetlocationuuid::t_uuid  ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// The uuid goes in as text and is cast to t_uuid in the SQL.
		parameters.addValue("intargetlocationuuid", uuid.toString());
		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));

		String response = json.getJson();

		return response;
	}

	@Override
	public TargetLocationResponse post(Token token, TargetLocation targetlocation) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
		String sql = "SELECT outjson AS json from proc_post_targetlocation(    :token::t_pgpmessage,    :intargetlocationuuid::t_uuid,   :intargetlocationname::t_name,    :inproximity::t_quantity,   :instatus::t_status  ) ";

		MapSqlParameterSource parameters = new MapSqlParameterSource();
		parameters.addValue("token", token.getid_token());
		// Both branches bind the parameter, so :intargetlocationuuid is always present, as SQL
		// NULL when the input has no uuid.
		if (targetlocation.getTargetlocationuuid() != null) {
			parameters.addValue("intargetlocationuuid", targetlocation.getTargetlocationuuid());
		} else {
			parameters.addValue("intargetlocationuuid", null);
		}
		parameters.addValue("intargetlocationname", targetlocation.getTargetlocationname());
		parameters.addValue("inproximity", targetlocation.getProximity());
		parameters.addValue("instatus", targetlocation.getStatus());
		// RowMapper
		JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters,
				BeanPropertyRowMapper.newInstance(JsonData.class));
		// Convert the Json output to a response
		TargetLocationResponse response = PostgresqlJson.jsonToTargetLocationResponse(json);

		// Post the individual location selectors.
		if (response.getStatus().equalsIgnoreCase("OK")) {
			// create new array (empty) for location selectors.
			List<TargetLocationSelector> newlocationselectors = new ArrayList<TargetLocationSelector>();
			// loop through the list from the call.
			for (int i = 0; i < targetlocation.getTargetlocationselectors().size(); i++) {
				// Runs once per input selector, in list order. Each call links the selector to the
				// uuid returned by proc_post_targetlocation, not the input uuid, so a location
				// posted without a uuid still gets its selectors.
				sql = "SELECT outjson AS json from proc_post_targetlocationselector(    :token::t_pgpmessage,    :intargetlocationuuid::t_uuid,   :inlocationselectortype::t_locationselectortype,    :inexcludeflag::t_flag,   :inselections::t_text,    :instatus::t_status  ) ";
				MapSqlParameterSource sparameters = new MapSqlParameterSource();
				sparameters.addValue("token", token.getid_token());
				sparameters.addValue("intargetlocationuuid", response.getTargetlocation().getTargetlocationuuid());
				sparameters.addValue("inlocationselectortype", targetlocation.getTargetlocationselectors().get(i).getLocationselectortype());
				sparameters.addValue("inexcludeflag", targetlocation.getTargetlocationselectors().get(i).getExcludeflag());
				sparameters.addValue("instatus", targetlocation.getTargetlocationselectors().get(i).getStatus());
				// An empty selections list is sent as SQL NULL; otherwise each element's
				// toString() is collected in order, and PostgresqlJson.StringListToArray turns the
				// list into the single string bound to :inselections.
				if (targetlocation.getTargetlocationselectors().get(i).getSelections().size() > 0) {
					// Right so we have selections that need processing so lets store in a list.
					List<String> clist = new ArrayList<String>();
					for (int j = 0; j < targetlocation.getTargetlocationselectors().get(i).getSelections().size(); j++) {
						String cname = targetlocation.getTargetlocationselectors().get(i).getSelections().get(j).toString();
						clist.add(cname);
					}
					// Ok now we have a valid list
					String str = PostgresqlJson.StringListToArray(clist);
					sparameters.addValue("inselections", str);
				} else {
					sparameters.addValue("inselections", null);
				}

				// RowMapper
				json = namedParameterJdbcTemplate.queryForObject(sql, sparameters,
						BeanPropertyRowMapper.newInstance(JsonData.class));

				// Only a selector the procedure answers OK is listed.
				// The response lists the selectors as they were sent in, in input order.
				if (PostgresqlJson.jsonToResponse(json.getJson()).getStatus().equalsIgnoreCase("OK")) {
					newlocationselectors.add(targetlocation.getTargetlocationselectors().get(i));
				}
			}
			// Set the posted selectors on the response.
			response.getTargetlocation().setTargetlocationselectors(newlocationselectors);
		}

		// When the location status is not OK, the response returns as converted, with no selector
		// posted.
		return response;
	}

}
