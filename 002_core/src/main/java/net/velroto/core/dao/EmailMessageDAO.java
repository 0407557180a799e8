/*
 * Declares the email message data operations that EmailMessageDAOImpl carries out through
 * PostgreSQL stored procedures. The get methods other than getObjectByUUID return the database's
 * JSON as text. The post methods take model objects and return what was saved, and each list post
 * runs its single post once per item.
 */
package net.velroto.core.dao;

import java.util.List;
import java.util.UUID;

import net.velroto.core.model.EmailMessage;
import net.velroto.core.model.EmailMessageResponse;
import net.velroto.core.model.MessageAttachment;
import net.velroto.core.model.MessageInstance;
import net.velroto.core.model.MessageRecipient;
import net.velroto.core.model.Token;

public interface EmailMessageDAO {

    public String getAll(Token t, String emailType);

    public String getByUUID(Token t, UUID id);

    /**
     * This is the only call without a session token; the client, message and tracking uuids
     * together pick the message view.
     */
    public String getWebmail(UUID clientuuid, UUID messageuuid, UUID trackinguuid);

    public EmailMessage getObjectByUUID(Token token, UUID uuid);

    public EmailMessageResponse post(Token t, EmailMessage message);

    public List<MessageInstance> postMessageInstanceList(Token t, List<MessageInstance> instancelist);
    public MessageInstance postMessageInstance(Token t, MessageInstance instance);

    public String getRecipientList(Token t, UUID id);
    public MessageRecipient postMessageRecipient(Token t, MessageRecipient recipient);
    public List<MessageRecipient> postMessageRecipientList(Token t, List<MessageRecipient> recipientlist);

    public List<MessageAttachment> postMessageAttachmentList(Token t, List<MessageAttachment> attachmentlist);
    public MessageAttachment postMessageAttachment(Token t, MessageAttachment attachment);

}
