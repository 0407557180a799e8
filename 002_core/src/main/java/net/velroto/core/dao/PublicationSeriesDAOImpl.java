/*
 * Reads and writes publication series through PostgreSQL functions and records a customer
 * account's subscription to a series. Each method builds a fresh NamedParameterJdbcTemplate on the
 * injected data source, binds the caller's token id first, and reads a single JSON column aliased
 * as json into JsonData. The reads return that text as it is; the two posts parse it with Gson
 * into an ObjectResponse of the matching model type.
 */
package net.velroto.core.dao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.CustomerAccount;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.PublicationSeries;
import net.velroto.core.model.Token;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PublicationSeriesDAOImpl implements PublicationSeriesDAO {

    /**
     * Filled by Spring with the dbDataSource bean unless the setter replaces it.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public String getAll(Token token) {
        
        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);

        // A typed null as the UUID argument is the only difference from getByUUID's call; the AS
        // json alias lets BeanPropertyRowMapper match the JsonData property.
        String sql
                = "SELECT outjson AS json from proc_view_publicationseries("
                + "   :token::t_pgpmessage,"
                + "   NULL::t_uuid ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());

        // Exactly one row is expected; no row or several rows raise a Spring data-access
        // exception.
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
                = "SELECT outjson AS json from proc_view_publicationseries("
                + "   :token::t_pgpmessage,"
                + "   :uuid::t_uuid ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());

        // The UUID object is bound directly, whereas PositionDAOImpl binds its string form; the
        // ::t_uuid cast in the SQL applies to the bound value either way.
        parameters.addValue("uuid", uuid);

        JsonData json = namedParameterJdbcTemplate.queryForObject(
                sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        String response = json.getJson();

        return response;
    }

    @Override
    public ObjectResponse<PublicationSeries> post(Token token, PublicationSeries publicationseries) {
         NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson AS json  FROM proc_post_publicationseries("
                + "   :token::t_pgpmessage,"
                + "   :inpublicationseriesuuid::t_uuid,"
                + "   :inpublicationseriesname::t_name,"
                + "   :inpublicationseriesdescription::t_text,"
                + "   :instatus::t_status ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        // A null publication series UUID is bound as SQL null; what the function does with it is
        // decided in the database.
        parameters.addValue("inpublicationseriesuuid", publicationseries.getPublicationseriesuuid());
        parameters.addValue("inpublicationseriesname", publicationseries.getPublicationseriesname());
        parameters.addValue("inpublicationseriesdescription", publicationseries.getPublicationseriesdescrciption());
        parameters.addValue("instatus", publicationseries.getStatus());

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        // The TypeToken subclass carries the generic argument to Gson so the data field is built
        // as a PublicationSeries.
        Type type = new TypeToken<ObjectResponse<PublicationSeries>>() {
        }.getType();

        ObjectResponse<PublicationSeries> response = new Gson().fromJson(json.getJson(), type);

        return response;
    }

    @Override
    public ObjectResponse<CustomerAccount> postCustomerPublicationSubscription(Token token, CustomerAccount customeraccount
    ) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate
                = new NamedParameterJdbcTemplate(dataSource);
        // Nine arguments in order: session token, party, account UUID, account type, account code,
        // effective and expiration timestamps, account status, and the publication series to
        // subscribe to.
        String sql = "SELECT outjson AS json FROM proc_post_customerpublicationsubscription ("
                + "  :sessiontoken::t_pgpmessage,"
                + "  :inpartyuuid::t_uuid,"
                + "  :incustomeraccountuuid::t_uuid,"
                + "  :incustomeraccounttype::t_customeraccounttype,"
                + "  :incustomeraccountcode::t_codemetadata,"
                + "  :ineffectivedate::t_timestamp,"
                + "  :inexpirationdate::t_timestamp,"
                + "  :incustomeraccountstatus::t_customeraccountstatus,"
                + "  :inpublicationseriesuuid::t_uuid ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken", token.getid_token());
        parameters.addValue("inpartyuuid", customeraccount.getPartyuuid());
        parameters.addValue("incustomeraccountuuid", customeraccount.getCustomeraccountuuid());
        parameters.addValue("incustomeraccounttype", customeraccount.getCustomeraccounttype());
        parameters.addValue("incustomeraccountcode", customeraccount.getCustomeraccountcode());
        parameters.addValue("ineffectivedate", customeraccount.getEffectivedate());
        parameters.addValue("inexpirationdate", customeraccount.getExpirationdate());
        // The account status is always sent as New, so any status held by the passed customer
        // account is not used here.
        parameters.addValue("incustomeraccountstatus", "New");
        parameters.addValue("inpublicationseriesuuid", customeraccount.getPublicationseriesuuid());

        JsonData json = namedParameterJdbcTemplate.queryForObject(
                sql, parameters, new BeanPropertyRowMapper<JsonData>(JsonData.class));

        
        
        // Parsed as a CustomerAccount response, not a PublicationSeries one, matching the
        // interface's return type.
        Type type = new TypeToken<ObjectResponse<CustomerAccount>>(){}.getType();
        ObjectResponse<CustomerAccount> response = new Gson().fromJson(json.getJson(),type);

        return response;
    }
}
