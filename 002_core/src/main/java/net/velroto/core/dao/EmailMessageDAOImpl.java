/*
 * Maps email message operations onto PostgreSQL stored procedures through Spring's
 * NamedParameterJdbcTemplate. Each method binds named parameters, casts them to the database's
 * domain types in the SQL, selects the procedure's single outjson column, and either returns that
 * JSON text or parses it with Gson. post is the hub: it posts the audience, target location and
 * schedule through their DAOs, then the email itself, and on an OK answer its web content,
 * recipients, instances and attachments. The thread-local emailMessage links those steps, because
 * the list methods take the message uuid from it for any item that lacks one.
 */
package net.velroto.core.dao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.sql.DataSource;

import net.velroto.core.model.AudienceResponse;
import net.velroto.core.model.EmailMessage;
import net.velroto.core.model.EmailMessageResponse;
import net.velroto.core.model.EmailWebContent;
import net.velroto.core.model.JsonData;
import net.velroto.core.model.MessageAttachment;
import net.velroto.core.model.MessageInstance;
import net.velroto.core.model.MessageInstanceResponse;
import net.velroto.core.model.MessageRecipient;
import net.velroto.core.model.MessageRecipientResponse;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.ScheduleResponse;
import net.velroto.core.model.TargetLocationResponse;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Marked as a Spring repository so it is created as a bean and its fields are injected.
 */
@Repository
public class EmailMessageDAOImpl implements EmailMessageDAO {

    /**
     * Injected by the dbDataSource qualifier. Every method builds a fresh
     * NamedParameterJdbcTemplate from this field, so a source set later through setDataSource is
     * used from the next call on.
     */
    @Autowired
    @Qualifier("dbDataSource")
    private DataSource dataSource;
    /**
     * Set by post when the procedure answers OK. The list methods read it to fill in a message
     * uuid that callers left null, so it holds the last message posted through this instance.
     * It is kept per thread, so requests posting at once each keep their own message.
     */
    private final ThreadLocal<EmailMessage> emailMessage = new ThreadLocal<EmailMessage>();

    /**
     * Collaborating DAOs for the parts of an email. post calls Scheduledao, Audiencedao and
     * TargetLocationdao before the email procedure runs, and Webcontentdao after it answers OK.
     */
    @Autowired
    private ScheduleDAO Scheduledao;
    @Autowired
    private AudienceDAO Audiencedao;
    @Autowired
    private TargetLocationDAO TargetLocationdao;
    @Autowired
    private WebContentDAO Webcontentdao;

    public void setDataSource(DataSource ds) {
        this.dataSource = ds;
    }

    @Override
    public String getAll(Token token, String emailtype) {

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        // outjson is renamed json so that BeanPropertyRowMapper can fill JsonData's json property.
        // queryForObject expects exactly one row and throws if the procedure returns none or
        // several; every query below relies on the same rule.
        String sql = "SELECT outjson AS json "
                + "from proc_view_email( "
                + "   :token::t_pgpmessage, "
                + "   :emailtype::t_emailtype, "
                + "   NULL::t_uuid "
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("emailtype", emailtype);

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                .newInstance(JsonData.class));

        // The JSON text is returned unparsed, and the caller shapes it.
        String response = json.getJson();

        return response;

    }


    @Override
    public String getByUUID(Token token, UUID uuid) {

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson AS json "
                + "from proc_view_email( "
                + "   :token::t_pgpmessage, "
                + "   :inmessageuuid::t_uuid "
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("inmessageuuid", uuid.toString());

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                .newInstance(JsonData.class));

        String response = json.getJson();

        return response;

    }

    @Override
    public String getWebmail(UUID clientuuid, UUID messageuuid, UUID trackinguuid) {

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson AS json "
                + "from proc_view_webmail( "
                + "   :inclientuuid::t_uuid, "
                + "   :inmessageuuid::t_uuid, "
                + "   :intrackinguuid::t_uuid "
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("inclientuuid", clientuuid.toString());
        parameters.addValue("inmessageuuid", messageuuid.toString());
        parameters.addValue("intrackinguuid", trackinguuid.toString());

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                .newInstance(JsonData.class));

        String response = json.getJson();

        return response;

    }

    @Override
    public EmailMessage getObjectByUUID(Token token, UUID uuid) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson AS json "
                + "from proc_view_email_emailservice( "
                + "   :token::t_pgpmessage, "
                + "   :inmessageuuid::t_uuid "
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("inmessageuuid", uuid.toString());

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                .newInstance(JsonData.class));

        Gson gson = new GsonBuilder().create();
        EmailMessage response = gson.fromJson(json.getJson(), EmailMessage.class);

        return response;
    }


    @Override
    public EmailMessageResponse post(Token token, EmailMessage email) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson AS json "
                + " FROM proc_post_email( "
                + "  :token::t_pgpmessage, "
                + "  :inmessageuuid::t_uuid, "
                + "  :inemailtemplateuuid::t_uuid, "
                + "  :infrompartyuuid::t_uuid, "
                + "  :inmessagetext::t_text, "
                + "  :insubject::t_name, "
                + "  :inccsender::t_flag, "
                + "  :inrecipientselectionmethod::t_partyselectionmethod, "
                + "  :insendnowflag::t_flag, "
                + "  :inemailserviceuuid::t_uuid, "
                + "  :inbranduuid::t_uuid, "
                + "  :inaudienceuuid::t_uuid, "
                + " :intargetlocationuuid::t_uuid, "
                + " :inscheduleuuid::t_uuid, "
                + "  :intopartyuuidlist::text[], "
                + "  :instatus::t_status "
                + ") ";

        MapSqlParameterSource parameters =
                new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("inmessageuuid", email.getMessageuuid());
        // Each optional related object binds its uuid when present and an explicit null otherwise.
        // Every named parameter in the SQL must have a value, or the template throws before it
        // runs the query.
        if (email.getEmailtemplate() != null) {
            parameters.addValue("inemailtemplateuuid", email.getEmailtemplate().getEmailtemplateuuid());
        }
        else { parameters.addValue("inemailtemplateuuid", null); }

        // The sender party is read without a null check, so an email must carry a from party.
        parameters.addValue("infrompartyuuid", email.getFromparty().getPartyuuid());
        parameters.addValue("inmessagetext", email.getMessagetext());
        parameters.addValue("insubject", email.getSubject());
        parameters.addValue("inccsender", email.getCcsender());
        parameters.addValue("inrecipientselectionmethod", email.getRecipientselectionmethod());
        parameters.addValue("insendnowflag", email.getSendnowflag());
        parameters.addValue("instatus", email.getStatus());

        if (email.getEmailservice() != null) {
            parameters.addValue("inemailserviceuuid", email.getEmailservice().getEmailserviceuuid());
        }
        else { parameters.addValue("inemailserviceuuid", null); }

        if (email.getBrand() != null) {
            parameters.addValue("inbranduuid", email.getBrand().getBranduuid());
        }
        else { parameters.addValue("inbranduuid", null); }


        // The audience, target location and schedule are posted before the email so their returned
        // uuids can be passed in. An audience or target location is posted only when it already
        // carries a uuid; without one it goes in as null.
        // A part that is not OK is answered in place of the email, which is then not posted.
        if (email.getAudience().getAudienceuuid() != null) {
            AudienceResponse audienceresponse = Audiencedao.post(token, email.getAudience());
            if (audienceresponse.getStatus().equalsIgnoreCase("OK")) {
                parameters.addValue("inaudienceuuid", audienceresponse.getAudience().getAudienceuuid());
            } else { return audienceresponse.copyStatusTo(new EmailMessageResponse()); }
        } else { parameters.addValue("inaudienceuuid", null); }

        // getAudience() and getTargetlocation() are called without a null check, so both objects
        // must be present even when their uuid is null.
        if (email.getTargetlocation().getTargetlocationuuid() != null) {
            TargetLocationResponse targetlocationresponse = TargetLocationdao.post(token, email.getTargetlocation());
            if (targetlocationresponse.getStatus().equalsIgnoreCase("OK")) {
                parameters.addValue("intargetlocationuuid", targetlocationresponse.getTargetlocation().getTargetlocationuuid());
            } else { return targetlocationresponse.copyStatusTo(new EmailMessageResponse()); }
        } else { parameters.addValue("intargetlocationuuid", null); }


        // Unlike the audience and target location, a schedule is posted whenever one is present,
        // with or without a uuid of its own.
        if (email.getSchedule() != null) {
            ScheduleResponse schedresponse = Scheduledao.post(token, email.getSchedule());
            // Status is compared ignoring case, so OK, ok and Ok all count as success here and in
            // the other status checks.
            if (schedresponse.getStatus().equalsIgnoreCase("OK")) {
                parameters.addValue("inscheduleuuid", schedresponse.getSchedule().getScheduleuuid());
            } else { return schedresponse.copyStatusTo(new EmailMessageResponse()); }
        } else { parameters.addValue("inscheduleuuid", null); }

        // Collects each recipient's party uuid as text for the intopartyuuidlist array. Every
        // recipient must carry a party that has a uuid, or toString throws.
        List<String> topartylist = new ArrayList<String>();
        for (int j = 0; j < email.getMessagerecipients().size(); j++) {
            String prtyuuid = email.getMessagerecipients().get(j).getRecipient().getPartyuuid().toString();
            topartylist.add(prtyuuid);
        }

        // Turn the list's "[a, b]" form into a Postgres array literal "{a, b}"
        String topartystr = topartylist.toString();
        topartystr = topartystr.replace("[", "{");
        topartystr = topartystr.replace("]", "}");

        // Example: for two recipients with uuids a and b, the list prints as [a, b] and is sent as
        // {a, b}, which the SQL casts to text[]. With no recipients it is sent as {}, an empty
        // array.
        parameters.addValue("intopartyuuidlist", topartystr);



        // The email procedure runs only after every sub-post above has answered OK.
        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                .newInstance(JsonData.class));

        Gson gson = new GsonBuilder().create();
        // The status and the saved email are both read from the procedure's JSON.
        EmailMessageResponse response = gson.fromJson(json.getJson(), EmailMessageResponse.class);

        // Only an OK answer leads to the follow-up posts. Any other status is returned as the
        // procedure gave it, and no web content, recipients, instances or attachments are saved.
        if (response.getStatus().equalsIgnoreCase("OK")) {
            // This must be stored before the lists below are posted, because they read it for
            // items that have no message uuid. Set any later, they would pick up an older message
            // or none.
            this.emailMessage.set(response.getEmailmessage());

            if (response.getEmailmessage() != null) {
                // Each web content item is tied to the new message uuid and given the status
                // Active if it had none. The items are then posted one by one, and the saved
                // copies replace the message's web content in the answer.
                if (!email.getWebcontent().isEmpty()) { //list of web content
                    UUID messageuuid = response.getEmailmessage().getMessageuuid();
                    List<EmailWebContent> webcontentlist = new ArrayList<EmailWebContent>();

                    for (int i = 0; i < email.getWebcontent().size(); i++) {
                        if (email.getWebcontent().get(i).getStatus() == null) {
                            email.getWebcontent().get(i).setStatus("Active");
                        }
                        email.getWebcontent().get(i).setMessageuuid(messageuuid);
                        // The object that Webcontentdao returns, not the input item, goes into the
                        // list.
                        EmailWebContent webcontent = Webcontentdao.postEmailWebContent(token, email.getWebcontent().get(i));
                        webcontentlist.add(webcontent);
                    }
                    response.getEmailmessage().setWebcontent(webcontentlist);
                }
            }

            // Recipients, instances and attachments are posted in that order. The items each call
            // returns replace the matching list on the returned message.
            if (email.getMessagerecipients() != null) {
                List<MessageRecipient> recps = postMessageRecipientList(token, email.getMessagerecipients());
                response.getEmailmessage().setMessagerecipients(recps);
            }
            if (email.getMessageinstances() != null) {
                List<MessageInstance> inst = postMessageInstanceList(token, email.getMessageinstances());
                response.getEmailmessage().setMessageinstances(inst);
            }
            if (email.getAttachments() != null) {
                List<MessageAttachment> attachments = postMessageAttachmentList(token, email.getAttachments());
                response.getEmailmessage().setAttachments(attachments);
            }
        }

        return response;

    }

    @Override
    public String getRecipientList(Token token, UUID uuid) {

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson AS json "
                + "from proc_view_email_message_recipient_list( "
                + "   :token::t_pgpmessage, "
                + "   :inmessageuuid::t_uuid "
                + " ) ";

        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("token", token.getid_token());
        parameters.addValue("inmessageuuid", uuid.toString());

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                .newInstance(JsonData.class));

        String response = json.getJson();

        return response;

    }


    @Override
    public List<MessageInstance> postMessageInstanceList(Token token, List<MessageInstance> messageinstances) {
        List<MessageInstance> response = new ArrayList<MessageInstance>();

        for (int i = 0; i < messageinstances.size(); i++) {

            // Fall back to the most recently posted email message
            if (messageinstances.get(i).getMessageuuid() == null) {
                messageinstances.get(i).setMessageuuid(this.emailMessage.get().getMessageuuid());
            }
            if (messageinstances.get(i).getTrackinguuid() == null) {
                messageinstances.get(i).setTrackinguuid(UUID.randomUUID());
            }

            MessageInstance messageinstance = this.postMessageInstance(token, messageinstances.get(i));
            response.add(messageinstance);
        }
        return response;
    }


    @Override
    public MessageInstance postMessageInstance(Token token, MessageInstance messageinstance) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson AS json "
                + "FROM proc_post_message_instance( "
                + "   :insessiontoken::t_pgpmessage, "
                + "   :inmessageuuid::t_uuid, "
                + "   :inpartyuuid::t_uuid, "
                + "   :intrackinguuid::t_uuid, "
                + "   :insenttime::t_timestampz, "
                + "   :inmessagestring::t_text, "
                + "   :ineventuuid::t_uuid, "
                + "   :intransactionuuid::t_uuid "
                + ") ";

        MapSqlParameterSource parameters =
                new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        parameters.addValue("inmessageuuid", messageinstance.getMessageuuid());

        if (messageinstance.getRecipient() != null) {
            parameters.addValue("inpartyuuid", messageinstance.getRecipient().getPartyuuid());
        }
        else {parameters.addValue("inpartyuuid", null); }

        // The list method has already filled the tracking uuid, so this check acts only when the
        // method is called on its own. The new uuid is also written onto the caller's object.
        if (messageinstance.getTrackinguuid() == null) {
            messageinstance.setTrackinguuid(UUID.randomUUID());
        }

        parameters.addValue("intrackinguuid", messageinstance.getTrackinguuid());
        parameters.addValue("insenttime", messageinstance.getSenttime());
        parameters.addValue("inmessagestring", messageinstance.getMessagestring());

        if (messageinstance.getEventuuid() != null) {
            parameters.addValue("ineventuuid", messageinstance.getEventuuid());
        }
        else { parameters.addValue("ineventuuid", null); }

        if (messageinstance.getTransactionuuid() != null) {
            parameters.addValue("intransactionuuid", messageinstance.getTransactionuuid());
        }
        else { parameters.addValue("intransactionuuid", null); }


        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                .newInstance(JsonData.class));

        Gson gson = new GsonBuilder().create();

        MessageInstanceResponse response = gson.fromJson(json.getJson(), MessageInstanceResponse.class);

        // Only the parsed message instance is handed back; the rest of the response stays here.
        return response.getMessageinstance();
    }



    @Override
    public List<MessageRecipient> postMessageRecipientList(Token token, List<MessageRecipient> recipientList) {

        List<MessageRecipient> response = new ArrayList<MessageRecipient>();

        for (int i = 0; i < recipientList.size(); i++) {

            // Fall back to the most recently posted email message
            if (recipientList.get(i).getMessageuuid() == null) {
                recipientList.get(i).setMessageuuid(this.emailMessage.get().getMessageuuid());
            }
            if (recipientList.get(i).getTrackinguuid() == null) {
                recipientList.get(i).setTrackinguuid(UUID.randomUUID());
            }

            MessageRecipient messagerecp = this.postMessageRecipient(token, recipientList.get(i));
            response.add(messagerecp);
        }
        return response;
    }

    @Override
    public MessageRecipient postMessageRecipient(Token token, MessageRecipient recipient) {

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
        String sql = "SELECT outjson AS json "
                + "FROM proc_post_email_recipient( "
                + "   :insessiontoken::t_pgpmessage, "
                + "   :inmessageuuid::t_uuid, "
                + "   :inpartyuuid::t_uuid, "
                + "   :intrackinguuid::t_uuid, "
                + "   :insenttime::t_timestampz, "
                + "   :inmessagestring::t_text "
                + ") ";

        MapSqlParameterSource parameters =
                new MapSqlParameterSource();
        parameters.addValue("insessiontoken", token.getid_token());
        parameters.addValue("inmessageuuid", recipient.getMessageuuid());
        if (recipient.getRecipient() != null) {
            parameters.addValue("inpartyuuid", recipient.getRecipient().getPartyuuid());
        }
        else { parameters.addValue("inpartyuuid", null); }

        if (recipient.getTrackinguuid() != null) {
            parameters.addValue("intrackinguuid", recipient.getTrackinguuid());
        }
        else { parameters.addValue("intrackinguuid", null); }

        parameters.addValue("insenttime", recipient.getSenttime());
        parameters.addValue("inmessagestring", recipient.getMessagestring());

        JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                .newInstance(JsonData.class));

        MessageRecipientResponse response = PostgresqlJson.jsonToMessageRecipientResponse(json.getJson());

        return response.getMessagerecipient();
    }



    @Override
    public List<MessageAttachment> postMessageAttachmentList(Token token, List<MessageAttachment> attachments) {

        List<MessageAttachment> response = new ArrayList<MessageAttachment>();

        for (int i = 0; i < attachments.size(); i++) {

            // Fall back to the most recently posted email message
            if (attachments.get(i).getMessageuuid() == null) {
                attachments.get(i).setMessageuuid(this.emailMessage.get().getMessageuuid());
            }

            MessageAttachment messageattachment = this.postMessageAttachment(token, attachments.get(i));
            response.add(messageattachment);
        }
        return response;
    }

    @Override
    public MessageAttachment postMessageAttachment(Token token, MessageAttachment attachment) {

        if (attachment.getMessageuuid() != null && attachment.getFileobject() != null) {
            NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
            String sql = "SELECT outjson AS json "
                    + "FROM proc_post_message_attachment( "
                    + "   :insessiontoken::t_pgpmessage, "
                    + "   :inmessageuuid::t_uuid, "
                    + "   :infileuuid::t_uuid, "
                    + "   :inname::t_name, "
                    + "   :inurl::t_urladdress, "
                    + "   :infilename::t_descriptionshort, "
                    + "   :instatus::t_status "
                    + ") ";

            MapSqlParameterSource parameters =
                    new MapSqlParameterSource();

            parameters.addValue("insessiontoken", token.getid_token());
            parameters.addValue("inmessageuuid", attachment.getMessageuuid());
            // All file details come from the attached file object, and its file name is sent both
            // as the name and as the file name.
            parameters.addValue("infileuuid", attachment.getFileobject().getFileuuid());
            parameters.addValue("inname", attachment.getFileobject().getFilename());
            parameters.addValue("inurl", attachment.getFileobject().getUrl());
            parameters.addValue("infilename", attachment.getFileobject().getFilename());
            parameters.addValue("instatus", attachment.getStatus());

            JsonData json = namedParameterJdbcTemplate.queryForObject(sql, parameters, BeanPropertyRowMapper
                    .newInstance(JsonData.class));

            // ObjectResponse is generic, so a TypeToken supplies the full type
            // ObjectResponse<MessageAttachment>. With the raw class, Gson could not know that data
            // holds a MessageAttachment and would build a map instead.
            Type type = new TypeToken<ObjectResponse<MessageAttachment>>() {}.getType();
            ObjectResponse<MessageAttachment> response = new Gson().fromJson(json.getJson(), type);

            return response.getData();
        }
        return null;

    }
}
