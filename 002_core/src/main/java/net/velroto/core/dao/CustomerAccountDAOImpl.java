/*
 * Creates, activates and reads customer accounts through PostgreSQL functions. postCompetition and
 * postEvent call the same eleven-argument proc_post_customeraccount, filling one of its two
 * trailing keys (competition or event) and passing the other as NULL. Both send status New and
 * copy the generated account UUID back onto the object passed in. activateByUUID calls a
 * three-argument proc_post_customeraccount with status Active. The readers parse the function's
 * JSON into response objects, using Gson for the competition form and PostgresqlJson for the event
 * form.
 */
package net.velroto.core.dao;

import com.google.gson.Gson;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.CompetitionCustomerAccount;
import net.velroto.core.model.CompetitionCustomerAccountResponse;
import net.velroto.core.model.CustomerAccount;
import net.velroto.core.model.EventCustomerAccount;
import net.velroto.core.model.EventCustomerAccountResponse;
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
public class CustomerAccountDAOImpl implements CustomerAccountDAO{
    
    /**
     * Supplied by Spring from the bean qualified dbDataSource, and replaceable through
     * setDataSource. Each method builds its own template from the current value.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
	this.dataSource = dataSource;
    }
    
    /**
     * Passes the account's own type and date objects through unchanged, whereas postEvent fixes
     * the type and reformats the dates.
     */
    @Override
    public CompetitionCustomerAccount postCompetition(Token token, CompetitionCustomerAccount custacc){
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

        // The argument order must match the function. The tenth slot takes the competition UUID
        // and the eleventh, the event UUID, is a typed NULL. The alias to customeraccountuuid is
        // what lets BeanPropertyRowMapper fill the generated UUID.
        String sql = 
                "SELECT c.outcustomeraccountuuid AS customeraccountuuid "
                        + "FROM proc_post_customeraccount ( "
                        + " :sessiontoken::t_pgpmessage, "
                        + " :partyuuid::t_uuid, "
                        + " :customeraccountuuid::t_uuid, "
                        + " :customeraccounttype::t_customeraccounttype, "
                        + " :customeraccountcode::t_codemetadata, "
                        + " :lastchangedatetime::t_timestampz, "
                        + " :effectivedate::t_timestampz, "
                        + " :expirationdate::t_timestampz, "
                        + "  :customeraccountstatus::t_customeraccountstatus, "
                        + "  :competitionuuid::t_uuid, "
                        + "  NULL::t_uuid "
                        + ") c ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();

        parameters.addValue("sessiontoken", token.getid_token());
		parameters.addValue("partyuuid", custacc.getPartyuuid());
		parameters.addValue("customeraccountuuid", custacc.getCustomeraccountuuid());
		parameters.addValue("customeraccounttype", custacc.getCustomeraccounttype());
                parameters.addValue("customeraccountcode", custacc.getCustomeraccountcode());
                parameters.addValue("lastchangedatetime", custacc.getLastchangedatetime());
                parameters.addValue("effectivedate", custacc.getEffectivedate());
                parameters.addValue("expirationdate", custacc.getExpirationdate());
                // getCompetition() must not be null, otherwise this line throws
                // NullPointerException before the query runs.
                parameters.addValue("competitionuuid", custacc.getCompetition().getCompetitionuuid());
                // The status is fixed to New whatever the object holds. activateByUUID is the call
                // in this class that sends Active.
                parameters.addValue("customeraccountstatus","New");
        
                
        // Only the generated UUID is read from the row. queryForObject throws unless exactly one
        // row is returned.
        CustomerAccount newcustacc = namedParameterJdbcTemplate.queryForObject(sql, 
                parameters, 
                BeanPropertyRowMapper.newInstance(CustomerAccount.class));
                
                custacc.setCustomeraccountuuid(newcustacc.getCustomeraccountuuid());
        
        return custacc;
    }
    
    @Override
    public EventCustomerAccount postEvent(Token token, EventCustomerAccount custacc){
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

        // Uses the same function and argument order as postCompetition, but the competition slot
        // is NULL and the event UUID goes in the last slot.
        String sql = 
                "SELECT c.outcustomeraccountuuid AS customeraccountuuid "
                        + "FROM proc_post_customeraccount ( "
                        + " :sessiontoken::t_pgpmessage, "
                        + " :partyuuid::t_uuid, "
                        + " :customeraccountuuid::t_uuid, "
                        + " :customeraccounttype::t_customeraccounttype, "
                        + " :customeraccountcode::t_codemetadata, "
                        + " :lastchangedatetime::t_timestampz, "
                        + " :effectivedate::t_timestampz, "
                        + " :expirationdate::t_timestampz, "
                        + "  :customeraccountstatus::t_customeraccountstatus, "
                        + "  NULL::t_uuid, "
                        + "  :eventuuid::t_uuid "
                        + ") c ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();

        parameters.addValue("sessiontoken", token.getid_token());
		parameters.addValue("partyuuid", custacc.getPartyuuid());
        parameters.addValue("customeraccountuuid", custacc.getCustomeraccountuuid());
		// The account type is always Event here, whatever the object carries.
		parameters.addValue("customeraccounttype", "Event");
        parameters.addValue("customeraccountcode", custacc.getCustomeraccountcode());    
    
        // Each date is sent as yyyy-MM-dd text, so the time of day is dropped before the
        // ::t_timestampz cast. A null date makes format throw NullPointerException. A new
        // formatter is created on each call because SimpleDateFormat keeps mutable internal state.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        parameters.addValue("lastchangedatetime",dateFormat.format(custacc.getLastchangedatetime()));
        parameters.addValue("effectivedate",dateFormat.format(custacc.getEffectivedate()));
        parameters.addValue("expirationdate",dateFormat.format(custacc.getExpirationdate()));
        // getEvent() must not be null, otherwise this line throws NullPointerException.
        parameters.addValue("eventuuid", custacc.getEvent().getEventuuid());
        parameters.addValue("customeraccountstatus","New");

        CustomerAccount newcustacc = namedParameterJdbcTemplate.queryForObject(sql, 
                parameters, 
                BeanPropertyRowMapper.newInstance(CustomerAccount.class));
                
                custacc.setCustomeraccountuuid(newcustacc.getCustomeraccountuuid());
        
        return custacc;
    }
    
    /**
     * Expects exactly one row; its outjson is read into a CompetitionCustomerAccountResponse.
     */
    @Override
    public CompetitionCustomerAccountResponse getByUUID(Token token, UUID uuid){
        // The single outjson value is read straight into a String, and Gson then maps its fields
        // by name onto CompetitionCustomerAccountResponse. A null JSON value makes Gson return
        // null. The caller's UUID is bound under the name competitionuuid.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = 
                 "SELECT outjson "
                        + "from proc_view_customeraccount( "
                        + " :sessiontoken::t_pgpmessage, "
                        + " :competitionuuid::t_uuid "
                        + ") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("sessiontoken", token.getid_token());
		parameters.addValue("competitionuuid", uuid);
        
        String json = namedParameterJdbcTemplate.queryForObject(sql, parameters, String.class);
        CompetitionCustomerAccountResponse response = new Gson().fromJson(json, CompetitionCustomerAccountResponse.class);
        
        return response;
    }
    
    @Override
    public EventCustomerAccountResponse getByEventCustomerByUUID(Token token, UUID uuid){
        // The response is filled only after the query and conversion succeed, so an exception
        // leaves the caller with no partial result.
        EventCustomerAccountResponse response = new EventCustomerAccountResponse();
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        
        String sql = 
                 "SELECT outjson "
                        + "from proc_view_eventcustomeraccount( "
                        + " :sessiontoken::t_pgpmessage, "
                        + " :customeracountuuid::t_uuid "
                        + ") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
            parameters.addValue("sessiontoken", token.getid_token());
            // The name must match the placeholder in the SQL character for character, otherwise
            // the template throws for a missing value.
            parameters.addValue("customeracountuuid", uuid);
            
            List<JsonData> jsondata = namedParameterJdbcTemplate.query(sql, parameters, new RowMapper<JsonData>(){
                    
                @Override
                public JsonData mapRow(ResultSet rs, int rowNum) throws SQLException {
                    JsonData json = new JsonData();
                    json.setJson(rs.getString("outjson"));
                    return json;
                }
            });
            
            // Only the first row is used. An empty result throws IndexOutOfBoundsException, and
            // any extra rows are ignored.
            EventCustomerAccount ctac = PostgresqlJson.jsonToEventCustomerAccount(jsondata.get(0));
            response.setCustomeraccount(ctac);
            // OK is set whenever the conversion returns, without any check of the account it
            // produced.
            response.setStatus("OK");
            return response;
            
    }
    
    /**
     * With three arguments, PostgreSQL resolves the call to the shorter proc_post_customeraccount
     * overload, since it picks the function by argument count and types.
     */
    @Override
    public CompetitionCustomerAccountResponse activateByUUID(Token token, UUID uuid){
    
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);

        // The three outputs are cast to text and aliased status, source and message so that
        // BeanPropertyRowMapper can set the matching response properties. Properties with no
        // matching column keep their defaults.
        String sql = 
            "SELECT outstatus::text AS status,"
                    + "     outsource::text AS source, "
                    + "     outmessage::text AS message "
                    + "  FROM proc_post_customeraccount ( "
                    + "    :sessiontoken::t_pgpmessage,"
                    + "    :customeraccountuuid::t_uuid,"
                    + "     :customeraccountstatus::t_customeraccountstatus "
                    + ") c ";
                
                

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        
        parameters.addValue("sessiontoken", token.getid_token());
        parameters.addValue("customeraccountuuid", uuid);
        parameters.addValue("customeraccountstatus","Active");
        
        CompetitionCustomerAccountResponse response = namedParameterJdbcTemplate.queryForObject(sql, 
                parameters, BeanPropertyRowMapper.newInstance(CompetitionCustomerAccountResponse.class));
        
        return response;
    }
    
}
