/*
 * Reads and writes websites through PostgreSQL stored functions, using NamedParameterJdbcTemplate
 * over the injected data source. Each read calls proc_view_website or proc_view_website_config and
 * maps the single outjson column into JsonData to return a raw JSON string; getWebsiteByUUID also
 * parses that string into a Website. postByUUID is a chained write: it first posts the optional
 * invoice and password-reset email messages to obtain their uuids, then calls proc_post_website,
 * and then posts telephones, email addresses, addresses, analytics assignments and trading hours
 * through the other DAOs. Each method builds a fresh template from dataSource, so the only shared
 * state is the injected beans.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.Address;
import net.velroto.core.model.EmailAddress;
import net.velroto.core.model.EmailMessageResponse;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.Telephone;
import net.velroto.core.model.TimeGroupResponse;
import net.velroto.core.model.Token;
import net.velroto.core.model.Website;
import net.velroto.core.model.WebsiteGoogleAnalyticsAccountAssignment;
import net.velroto.core.utils.PostgresqlJson;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class WebsiteDAOImpl implements WebsiteDAO {

    private static final Logger logger = Logger.getLogger(WebsiteDAOImpl.class);

    /**
     * Injected by bean name "dbDataSource"; every query method wraps it in a new template per
     * call.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;

    /**
     * These DAOs are used only by postByUUID to store the records that hang off a website.
     */
    @Autowired
    private EmailMessageDAO EmailMessagedao;

    @Autowired
    private AddressDAO Addressdao;

    @Autowired
    private EmailAddressDAO EmailAddressdao;

    @Autowired
    private TelephoneDAO Telephonedao;

    @Autowired
    private TimeGroupDAO TimeGroupdao;


    /**
     * Because templates are built per call, a data source set here takes effect on the next query.
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Passes NULL as the device uuid to proc_view_website, where getWebsiteString passes a
     * specific one.
     */
    @Override
    public String getAll(Token token) {

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson as json "
                + "FROM proc_view_website(    "
                + ":token::t_pgpmessage,    "
                + "NULL::t_uuid  "
                + ") ";


        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());

        // queryForObject requires exactly one row; zero or several rows make Spring throw instead
        // of returning null. The row is mapped by the column alias json onto JsonData's json
        // property.
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();

        return response;
    }

    /**
     * Order matters: email messages are posted first because their uuids are parameters of the
     * website call, and child records come after it because they need the website's device uuid.
     */
    @Override
    public Website postByUUID(Token token, Website website) {

        // Starts as an empty response so the parameter step below can test getEmailmessage() even
        // when no invoice email was supplied.
        EmailMessageResponse invEmailResponse = new EmailMessageResponse();
        if (website.getInvoiceemail()!=null) {
            logger.info("Posting Invoice email.");

            invEmailResponse = EmailMessagedao.post(token,website.getInvoiceemail());

        }

        EmailMessageResponse passwordEmailResponse = new EmailMessageResponse();
        if (website.getPasswordresetemail()!=null) {
            logger.info("Posting Password reset email.");
            passwordEmailResponse = EmailMessagedao.post(token,website.getPasswordresetemail());

        }


        // The new Website is discarded at once, so response and website are the same object, and
        // uuids written into either show up in the returned value.
        Website response = new Website();
        response = website;

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String websql =    " SELECT outdeviceuuid AS deviceuuid "
                + " FROM proc_post_website ("
                +"    :insessiontoken::t_pgpmessage,"
                +"    :indeviceuuid::t_uuid,"
                +"    :inname::t_descriptionshort,"
                +"    :instatus::t_status,"
                +"    :inwebpagetitle::t_text,"
                +"    :inwebpagedescription::t_text,"
                +"    :inbranduuid::t_uuid," // IN t_uuid,
                +"    :infootercontentuuid::t_uuid,"
                +"    :indefaultwebpageuuid::t_uuid,"
                +"    :inloginwebpageuuid::t_uuid,"
                +"    :inpasswordresetmessageuuid::t_uuid,"
                +"    :ininvoicemessageuuid::t_uuid"
                +" ) ";

        // Session token and website fields are bound by name; the SQL casts each to the database's
        // domain types.
        MapSqlParameterSource eparameters = new MapSqlParameterSource();
        eparameters.addValue("insessiontoken",token.getid_token());
        eparameters.addValue("indeviceuuid",website.getDeviceuuid());
        eparameters.addValue("inname",website.getName());
        eparameters.addValue("instatus",website.getStatus());
        eparameters.addValue("inwebpagetitle",website.getWebpagetitle());
        eparameters.addValue("inwebpagedescription",website.getWebpagedescription());
        // Each absent reference is still bound, as null, because a named parameter left unbound
        // makes NamedParameterJdbcTemplate fail before the call.
        if (website.getBrand()!=null) {eparameters.addValue("inbranduuid",website.getBrand().getBranduuid());}
        else {eparameters.addValue("inbranduuid",null);}
        if (website.getFooter()!=null) {eparameters.addValue("infootercontentuuid",website.getFooter().getWebcontentuuid());}
        else {eparameters.addValue("infootercontentuuid",null);}
        if (website.getDefaultwebpage()!=null) {eparameters.addValue("indefaultwebpageuuid",website.getDefaultwebpage().getWebpageuuid());}
        else {eparameters.addValue("indefaultwebpageuuid",null);}
        if (website.getLoginwebpage()!=null) {eparameters.addValue("inloginwebpageuuid",website.getLoginwebpage().getWebpageuuid());}
        else {eparameters.addValue("inloginwebpageuuid",null);}
        // These message uuids come from the email posts above, not from the website's own email
        // objects.
        if (invEmailResponse.getEmailmessage()!=null) {eparameters.addValue("ininvoicemessageuuid",invEmailResponse.getEmailmessage().getMessageuuid());}
        else {eparameters.addValue("ininvoicemessageuuid",null);}
        if (passwordEmailResponse.getEmailmessage()!=null) {eparameters.addValue("inpasswordresetmessageuuid",passwordEmailResponse.getEmailmessage().getMessageuuid());}
        else {eparameters.addValue("inpasswordresetmessageuuid",null);}

        Website uuid = namedParameterJdbcTemplate.queryForObject(websql, eparameters,BeanPropertyRowMapper.newInstance(Website.class));
        // Since response is website, this also sets website.getDeviceuuid(), which the telephone,
        // email address and address posts below pass as the owning device.
        response.setDeviceuuid(uuid.getDeviceuuid());

        // The telephone, email address and address lists must be non-null, since isEmpty() is
        // called on each; every uuid returned by the DAO is written back into the matching request
        // item.
        if (!website.getTelephone().isEmpty()) {
            for (int i = 0; i < website.getTelephone().size(); i++) {
                Telephone tel = Telephonedao.postWebsiteTelephone(token,website.getTelephone().get(i),website.getDeviceuuid());
                website.getTelephone().get(i).setTelephoneuuid(tel.getTelephoneuuid());
            }
        }

        if (!website.getEmailaddress().isEmpty()) {
            for (int i = 0; i < website.getEmailaddress().size(); i++) {
                EmailAddress em = EmailAddressdao.postWebsitEmailAddress(token, website.getEmailaddress().get(i),website.getDeviceuuid());
                website.getEmailaddress().get(i).setEmailuuid(em.getEmailuuid());

            }
        }

        if (!website.getAddress().isEmpty()) {
            for (int i = 0; i < website.getAddress().size(); i++) {
                Address addr = Addressdao.postWebsiteAddress(token,website.getAddress().get(i),website.getDeviceuuid());
                website.getAddress().get(i).setAddressuuid(addr.getAddressuuid());
            }
        }


        // Each assignment carries its own device uuid, which is used instead of the uuid just
        // returned for the website.
        if (website.getWebsitegoogleanalyticsaccountassignment()!=null) {
            postWebsiteGoogleAnalyticAccount(token,website.getWebsitegoogleanalyticsaccountassignment());
        }

        if (website.getTradinghours()!=null) {

            // The trading hours in the result are replaced by the time group returned from
            // TimeGroupDAO.
            TimeGroupResponse tradinghoursrsp = TimeGroupdao.post(token,website.getTradinghours());
            response.setTradinghours(tradinghoursrsp.getTimegroup());


        }


        return response;
    }

    /**
     * Posts each assignment with its own stored-function call, in list order; the returned JSON is
     * read but never passed back to the caller.
     */
    private void postWebsiteGoogleAnalyticAccount(Token token, List< WebsiteGoogleAnalyticsAccountAssignment> assignmentList) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson as json "
                + "FROM proc_post_websitegoogleanalyticsassignment(    "
                + ":insessiontoken::t_uuid,    "
                + ":indeviceuuid::t_uuid,    "
                + ":ingoogleanalyticsaccountuuid::t_uuid,    "
                + ":instatus::t_uuid  "
                + ") ";

        // An empty list makes no database calls.
        for (int i=0; i < assignmentList.size(); i++) {

            WebsiteGoogleAnalyticsAccountAssignment assignment = assignmentList.get(i);

            MapSqlParameterSource parameters = new MapSqlParameterSource();
            parameters.addValue("insessiontoken", token.getid_token());
            parameters.addValue("indeviceuuid", assignment.getDeviceuuid());
            // Each assignment must have a Google Analytics account, otherwise this dereference
            // throws.
            parameters.addValue("ingoogleanalyticsaccountuuid", assignment.getGoogleanalyticsaccount().getGoogleanalyticsaccountuuid());
            parameters.addValue("instatus", assignment.getStatus());

            // queryForObject still requires exactly one row per call, so an empty result throws
            // even though the data is unused.
            JsonData data = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));

        }


    }

    /**
     * Takes no session token, only the device uuid; the SQL and binding match getConfig.
     */
    @Override
    public String getWebsiteInitData(UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson as json "
                + "FROM proc_view_website_config(    "
                + ":indeviceuuid::t_uuid  "
                + ") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        // toString() gives the canonical hyphenated form, which the SQL casts to t_uuid; a null
        // uuid throws here before any query.
        parameters.addValue("indeviceuuid", uuid.toString());




        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
        return response;
    }

    /**
     * Fetches the JSON through getWebsiteString and converts it with PostgresqlJson, so it has the
     * same one-row rule and parameters.
     */
    @Override
    public Website getWebsiteByUUID(Token token, UUID uuid) {
        String str = getWebsiteString(token, uuid);
        Website website = PostgresqlJson.jsonToWebsite(str);
        return website;
    }

    /**
     * Unlike getAll, binds a specific device uuid so proc_view_website is asked for that one
     * website.
     */
    @Override
    public String getWebsiteString(Token token, UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson as json "
                + "FROM proc_view_website(    "
                + ":token::t_pgpmessage,    "
                + ":indeviceuuid::t_uuid  "
                + ") ";


        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("indeviceuuid", uuid.toString());

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
        return response;
    }

    /**
     * Runs the same config query as getWebsiteInitData and returns the JSON unparsed.
     */
    @Override
    public String getConfig(UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson as json "
                + "FROM proc_view_website_config(    "
                + ":indeviceuuid::t_uuid  "
                + ") ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("indeviceuuid", uuid.toString());




        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper.newInstance(JsonData.class));
        String response = json.getJson();
        return response;
    }



}
