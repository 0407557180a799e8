/*
 * Reads survey results and stores survey responses through two PostgreSQL procedures, each call
 * building its own NamedParameterJdbcTemplate on the injected dbDataSource. getByUUID reads a
 * single text column straight into a String, while postSurveyResponse goes through the JsonData
 * row mapping. Both return the database text without parsing it.
 */
package net.velroto.core.dao;

import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.JsonData;
import net.velroto.core.model.SurveyResponse;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class SurveyDAOImpl implements SurveyDAO {

	@Autowired @Qualifier("dbDataSource")
	private DataSource dataSource;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}


	@Override
	public String getByUUID(Token token, UUID partyuuid) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		// The alias survey plays no part in the mapping: queryForObject with String.class reads
		// the single column whatever its name, and the query must return exactly one row with
		// exactly one column.
		String sql = 
				"SELECT s.outsurveydata AS survey " + 
				"FROM proc_vw_survey_results ( " 
				+ " :sessiontoken::t_pgpmessage, " 
				+ " :partyuuid::t_uuid " 
				+ ") s ";

		
		SqlParameterSource parameters = new MapSqlParameterSource();

		((MapSqlParameterSource) parameters).addValue("sessiontoken", token.getid_token());
		((MapSqlParameterSource) parameters).addValue("partyuuid", partyuuid);

		String survey = null;
		// A NULL column value comes back as null rather than throwing.
		survey = namedParameterJdbcTemplate.queryForObject(sql, parameters, String.class);
		
		return survey;
		
	}

	
	@Override
	public String postSurveyResponse(Token token, SurveyResponse surveyresponse) {
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

		String sql = 
				"SELECT outjson AS json " + 
				"FROM proc_post_surveyresponse ( " +     
				" :sessiontoken::t_pgpmessage, " +  
				" :partyuuid::t_uuid, " +  
				"  :insurveyuuid::t_uuid, " +  
				"  :inresponsedata::t_json  " +   
				") " ;

		SqlParameterSource parameters = new MapSqlParameterSource();

		((MapSqlParameterSource) parameters).addValue("sessiontoken", token.getid_token());
		((MapSqlParameterSource) parameters).addValue("partyuuid", surveyresponse.getPartyuuid());
		((MapSqlParameterSource) parameters).addValue("insurveyuuid", surveyresponse.getSurveyuuid());
		((MapSqlParameterSource) parameters).addValue("inresponsedata", surveyresponse.getResponsedata());

		
		JsonData json = namedParameterJdbcTemplate.queryForObject(
				sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));

		String response = json.getJson();

		return response;
		
	}
}
