/*
 * Maps event operations onto PostgreSQL functions through a new NamedParameterJdbcTemplate per
 * call, over the injected dbDataSource. Every call passes the caller's session id token as the
 * first parameter, typed t_pgpmessage. The other named parameters are cast in the SQL text to the
 * database's domain types. Results come back either as a row mapped onto a bean, or as JSON text
 * that PostgresqlJson parses or that is returned as it is. getByUUID builds on getByUUIDString,
 * and getAll calls the same view function as getByUUIDString with a null uuid.
 */
package net.velroto.core.dao;

import com.google.gson.Gson;

import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.CustomerAccount;
import net.velroto.core.model.CustomerAccountResponse;
import net.velroto.core.model.Event;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Reads and writes events through proc_post_event and proc_view_event, and registers customers
 * for them.
 */
@Repository
public class EventDAOImpl implements EventDAO {

    /**
     * The qualifier binds this field to the dbDataSource bean declared in CoreConfig.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    /**
     * Because each method builds its template from this field, a data source set here is used from
     * the next call on.
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns the same Event object it was given, with only its uuid replaced by the value the
     * procedure returns.
     */
    @Override
    public Event post(Token token, Event event) {
        // The template only wraps the data source and holds nothing between calls, so building one
        // per call costs nothing in shared state.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // The alias outeventuuid AS eventuuid lets BeanPropertyRowMapper place the returned uuid
        // in Event's eventuuid property. The casts hand each value to the function as its declared
        // domain type.
        String sql = 
                "SELECT c.outeventuuid AS eventuuid "
                + "FROM proc_post_event ( "
                + " :sessiontoken::t_pgpmessage, "
                + " :eventuuid::t_uuid, "
                + " :eventname::t_name, "
                + " :eventdescription::t_descriptionnarrative, "
                + " :starttimestamp::t_timestampz, "
                + " :endtimestamp::t_timestampz, "
                + " :maxtickets::t_quantitytransactioncount, "
                + " :ticketscommited::t_quantitytransactioncount, "
                + " :availabletickets::t_quantitytransactioncount, "
                + " :eventterms::t_text, "
                + " :status::t_status) c ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken", token.getid_token());
        parameters.addValue("eventuuid", event.getEventuuid());
        parameters.addValue("eventname", event.getEventname());
        parameters.addValue("eventdescription", event.getEventdescription());
        parameters.addValue("starttimestamp", event.getStarttimestamp());
        parameters.addValue("endtimestamp", event.getEndtimestamp());
        parameters.addValue("maxtickets", event.getMaxtickets());
        parameters.addValue("ticketscommited", event.getTicketscommited());
        parameters.addValue("availabletickets", event.getAvailabletickets());
        parameters.addValue("eventterms", event.getEventterms());
        parameters.addValue("status", event.getStatus());
        // queryForObject needs exactly one row. Zero rows throw EmptyResultDataAccessException and
        // several throw IncorrectResultSizeDataAccessException.
        Event newevent = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(Event.class));
        // Only the uuid is copied back; every other field keeps the value the caller sent, not
        // what the database stored.
        event.setEventuuid(newevent.getEventuuid());
        return event;
    }

    /**
     * Registers the account's party for the account's event and admission class, as a new Event
     * account.
     */
    @Override
    public CustomerAccountResponse postCustomerEventRegistration(Token token, CustomerAccount customeraccount) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // The JSON column is aliased to json so it maps onto JsonData's json property.
        String sql = 
                "SELECT outjson AS json "
                + "FROM proc_post_customereventregistration ( "
                + " :sessiontoken::t_pgpmessage, "
                + " :partyuuid::t_uuid, "
                + " :customeraccountuuid::t_uuid, "
                + " :customeraccountcode::t_codemetadata, "
                + " :effectivedate::t_timestampz, "
                + " :expirationdate::t_timestampz, "
                + " :eventuuid::t_uuid, "
                + " :eventadmissionclassuuid::t_uuid) ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("sessiontoken", token.getid_token());
        parameters.addValue("partyuuid", customeraccount.getPartyuuid());
        parameters.addValue("customeraccountuuid", customeraccount.getCustomeraccountuuid());
        parameters.addValue("customeraccountcode", customeraccount.getCustomeraccountcode());
        parameters.addValue("effectivedate", customeraccount.getEffectivedate());
        parameters.addValue("expirationdate", customeraccount.getExpirationdate());
        parameters.addValue("eventuuid", customeraccount.getEventuuid());
        parameters.addValue("eventadmissionclassuuid", customeraccount.getEventadmissionclassuuid());
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        // The function's JSON answer is parsed as a whole into a CustomerAccountResponse rather
        // than mapped column by column.
        return PostgresqlJson.jsonToCustomerAccountResponse(json.getJson());
    }

    @Override
    public String getByUUIDString(Token token, UUID eventuuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = 
                "SELECT outjson "
                + "from proc_view_event("
                + "   :token::t_pgpmessage,"
                + "   :eventuuid::t_uuid "
                + ") ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("eventuuid", eventuuid);
        // Exactly one row: the event, or the error the procedure answers.
        return namedParameterJdbcTemplate.queryForObject(sql, parameters, String.class);
    }

    @Override
    public Event getByUUID(Token token, UUID eventuuid) {
        // Parses the very text getByUUIDString returns, so both methods see the same row.
        return PostgresqlJson.jsonToEvent(getByUUIDString(token, eventuuid));
    }

    /**
     * proc_view_event answers one row an event; the rows are read as Events and given back as one
     * JSON array.
     */
    @Override
    public String getAll(Token token) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // NULL::t_uuid in place of an event uuid makes proc_view_event give one JSON row per
        // event.
        String sql = 
                "SELECT outjson "
                + "from proc_view_event("
                + "   :token::t_pgpmessage,"
                + "   NULL::t_uuid "
                + ") ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        // Each row's single outjson column becomes one string. An empty result gives an empty list
        // here, not an exception as queryForObject would.
        List<String> jsondata = namedParameterJdbcTemplate.queryForList(sql, parameters, String.class);
        List<Event> eventlist = PostgresqlJson.jsonListToEventList(jsondata);
        // Serialising again with Gson gives JSON built from the Event fields, not the function's
        // own text.
        return new Gson().toJson(eventlist);
    }

    /**
     * The event accounts of the party that holds the given account, each with its event.
     */
    @Override
    public String getCustomerRegistrations(Token token, UUID customeraccountuuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = 
                "SELECT outjson AS json "
                + "from proc_view_customereventregistration("
                + "   :token::t_pgpmessage,"
                + "   :customeraccountuuid::t_uuid "
                + ") ";
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("customeraccountuuid", customeraccountuuid);
        // Expects exactly one row, as getByUUIDString does, and returns its JSON without parsing
        // it.
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        return json.getJson();
    }
}
