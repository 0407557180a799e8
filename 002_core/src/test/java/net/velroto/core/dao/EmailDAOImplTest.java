/*
 * Exercises the email DAOs against the database through sessions opened by the shared base class.
 * Most tests build their data with two chained helpers: template posts an email template whose
 * single web content uses the seeded "Text" content template, and scheduledMessage wraps that
 * template in a message with a one-hour run-once schedule and two recipients, then posts it. Each
 * test reads the posted objects back through list, UUID, recipient, webmail, session and task
 * queries, and checks that stored values and generated UUIDs match what was sent. The helpers
 * assert an "OK" status themselves, so a failing post stops the test where it happens.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.velroto.core.model.Audience;
import net.velroto.core.model.EmailMessage;
import net.velroto.core.model.EmailMessageResponse;
import net.velroto.core.model.EmailService;
import net.velroto.core.model.EmailTemplate;
import net.velroto.core.model.FileObject;
import net.velroto.core.model.MessageAttachment;
import net.velroto.core.model.MessageInstance;
import net.velroto.core.model.MessageRecipient;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Party;
import net.velroto.core.model.Schedule;
import net.velroto.core.model.ScheduledTask;
import net.velroto.core.model.SessionResponse;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContent;
import net.velroto.core.model.WebContentTemplate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class EmailDAOImplTest extends DaoTest {

	@Autowired
	EmailMessageDAO emailmessagedao;
	@Autowired
	EmailServiceDAO emailservicedao;
	@Autowired
	EmailTemplateDAO emailtemplatedao;
	@Autowired
	WebContentTemplateDAO webcontenttemplatedao;
	@Autowired
	TaskDAO taskdao;
	@Autowired
	ScheduledTaskDAO scheduledtaskdao;

	/**
	 * Posts a template named after the given type and returns the stored copy from the response.
	 * Later list queries filter on this type, so callers that count results pass a unique one.
	 */
	EmailTemplate template(Token token, String type) {
		EmailTemplate template = new EmailTemplate();
		template.setEmailtemplatename("Template " + type);
		template.setEmailtemplatetype(type);
		WebContent content = new WebContent();
		content.setWebcontentname("Body");
		// Picks the content template called "Text" from all templates the session can see; get()
		// throws NoSuchElementException if none is present, so this helper depends on seeded data.
		content.setWebcontenttemplate(Arrays.stream(parse(webcontenttemplatedao.getAll(token), WebContentTemplate[].class))
				.filter(t -> "Text".equals(t.getWebcontenttemplatename())).findFirst().get());
		template.setWebcontent(Collections.singletonList(content));
		ObjectResponse<EmailTemplate> response = emailtemplatedao.post(token, template);
		assertEquals("OK", response.getStatus());
		return response.getData();
	}

	/**
	 * A party carrying only a fresh random UUID, which is enough for a sender or recipient
	 * reference without posting the party first.
	 */
	static Party party() {
		Party party = new Party();
		party.setPartyuuid(UUID.randomUUID());
		return party;
	}

	static MessageRecipient recipient(Party party) {
		MessageRecipient recipient = new MessageRecipient();
		recipient.setRecipient(party);
		return recipient;
	}

	/**
	 * Builds and posts a message around a new template of the given type, so each call also
	 * creates a new template.
	 */
	EmailMessage scheduledMessage(Token token, String type) {
		EmailMessage message = new EmailMessage();
		message.setSubject("Spring sale");
		message.setEmailtemplate(template(token, type));
		message.setFromparty(party());
		Schedule schedule = new Schedule();
		schedule.setSchedulename("Once");
		// 3,600,000 ms is one hour, so the run-once time lies in the future and the task created
		// for the message is still pending when the tests read it.
		schedule.setRunoncetimestamp(new Date(System.currentTimeMillis() + 3600000));
		message.setSchedule(schedule);
		// Two recipients, each a distinct random party; tests below rely on this count of two.
		message.setMessagerecipients(Arrays.asList(recipient(party()), recipient(party())));
		EmailMessageResponse response = emailmessagedao.post(token, message);
		assertEquals("OK", response.getStatus());
		return response.getEmailmessage();
	}

	@Test
	void messageIsPostedWithScheduleAndRecipientsAndRead() {
		Token token = openSession();
		// A random suffix makes the type unique, so the listing filtered by type can expect
		// exactly one message.
		String type = "Newsletter-" + UUID.randomUUID();
		EmailMessage posted = scheduledMessage(token, type);
		UUID messageuuid = posted.getMessageuuid();
		assertEquals(2, posted.getMessagerecipients().size());

		EmailMessage[] listed = parse(emailmessagedao.getAll(token, type), EmailMessage[].class);
		assertEquals(1, listed.length);
		assertEquals(messageuuid, listed[0].getMessageuuid());
		assertEquals("Once", parse(emailmessagedao.getByUUID(token, messageuuid), EmailMessage.class).getSchedule().getSchedulename());
		assertEquals("Spring sale", emailmessagedao.getObjectByUUID(token, messageuuid).getSubject());
		MessageRecipient[] recipients = parse(emailmessagedao.getRecipientList(token, messageuuid), MessageRecipient[].class);
		assertEquals(2, recipients.length);
		// Every stored recipient is expected to get a tracking UUID, which the webmail test later
		// uses to identify the reader.
		assertTrue(Arrays.stream(recipients).allMatch(r -> r.getTrackinguuid() != null));
	}

	@Test
	void instanceRecipientAndAttachmentArePostedAsLists() throws InterruptedException {
		Token token = openSession();
		EmailMessage message = scheduledMessage(token, "Receipt");
		// A second message of the same type is posted from another thread and joined before
		// continuing, so its two recipients already exist when the first message is read back; the
		// count of three below shows they must not be mixed into the first message's lists.
		Thread other = new Thread(() -> scheduledMessage(token, "Receipt"));
		other.start();
		other.join();
		MessageInstance instance = new MessageInstance();
		instance.setRecipient(party());
		MessageRecipient recipient = recipient(party());
		recipient.setMessageuuid(message.getMessageuuid());
		MessageAttachment attachment = new MessageAttachment();
		attachment.setMessageuuid(message.getMessageuuid());
		FileObject file = new FileObject();
		file.setFileuuid(UUID.randomUUID());
		file.setFilename("receipt.pdf");
		attachment.setFileobject(file);

		List<MessageInstance> instances = emailmessagedao.postMessageInstanceList(token, Collections.singletonList(instance));
		assertNotNull(instances.get(0).getTrackinguuid());
		List<MessageRecipient> recipients = emailmessagedao.postMessageRecipientList(token, Collections.singletonList(recipient));
		assertEquals(recipient.getRecipient().getPartyuuid(), recipients.get(0).getRecipient().getPartyuuid());
		// The second attachment has no message UUID and no file; the test expects its slot in the
		// returned list to be null while the valid attachment before it is still stored.
		List<MessageAttachment> attachments = emailmessagedao.postMessageAttachmentList(token, Arrays.asList(attachment, new MessageAttachment()));
		assertEquals("receipt.pdf", attachments.get(0).getFileobject().getFilename());
		assertNull(attachments.get(1));

		EmailMessage read = parse(emailmessagedao.getByUUID(token, message.getMessageuuid()), EmailMessage.class);
		// Three recipients: the two posted with the message plus the one added through
		// postMessageRecipientList.
		assertEquals(3, read.getMessagerecipients().size());
		assertEquals(1, read.getMessageinstances().size());
		assertEquals(1, read.getAttachments().size());
	}

	@Test
	void messageInAnEndedSessionAnswersItsAudiencesError() {
		EmailMessage message = new EmailMessage();
		message.setFromparty(party());
		Audience audience = new Audience();
		audience.setAudienceuuid(UUID.randomUUID());
		message.setAudience(audience);
		// unknownSession builds a token that matches no open session, so the post is expected to
		// come back with status ERROR instead of storing the message.
		assertEquals("ERROR", emailmessagedao.post(unknownSession(), message).getStatus());
	}

	@Test
	void webmailIsReadAndOpensASessionForATrackedRecipient() {
		Token token = openSession();
		EmailMessage message = scheduledMessage(token, "Invitation");
		MessageRecipient recipient = message.getMessagerecipients().get(0);
		UUID client = token.getClientuuid();

		// Webmail and webmail sessions are looked up by client UUID, message UUID and tracking
		// UUID rather than by a session token.
		JsonObject webmail = parse(emailmessagedao.getWebmail(client, message.getMessageuuid(), recipient.getTrackinguuid()), JsonObject.class);
		assertEquals("Spring sale", webmail.getAsJsonObject("emailmessage").get("subject").getAsString());

		SessionResponse opened = sessiondao.postWebMailSession(client, message.getMessageuuid(), recipient.getTrackinguuid(), "127.0.0.1", "+00:00");
		assertEquals("OK", opened.getStatus());
		// The opened session is expected to belong to the recipient's party, and a JWT is issued
		// alongside the session token.
		assertEquals(recipient.getRecipient().getPartyuuid(), opened.getSession().getSessiontoken().getPartyuuid());
		assertNotNull(opened.getSession().getJwttoken());

		// A tracking UUID that belongs to no recipient of the message must be refused with status
		// ERROR and no session; webmail for such a UUID answers ERROR as well.
		SessionResponse refused = sessiondao.postWebMailSession(client, message.getMessageuuid(), UUID.randomUUID(), "127.0.0.1", "+00:00");
		assertEquals("ERROR", refused.getStatus());
		assertNull(refused.getSession());
		assertEquals("ERROR", parse(emailmessagedao.getWebmail(client, message.getMessageuuid(), UUID.randomUUID()), JsonObject.class).get("status").getAsString());
	}

	@Test
	void emailServiceIsPostedAndListed() {
		Token token = openSession();
		EmailService service = new EmailService();
		service.setHost("smtp.example.com");
		service.setPort("587");
		UUID serviceuuid = emailservicedao.post(token, service).getEmailserviceuuid();

		// This DAO returns typed objects, unlike most DAOs here that return JSON text for parse;
		// get() fails if the new service is not in the list.
		EmailService listed = emailservicedao.getAll(token).stream().filter(s -> serviceuuid.equals(s.getEmailserviceuuid())).findFirst().get();
		assertEquals("smtp.example.com", listed.getHost());
		assertEquals("587", listed.getPort());
	}

	@Test
	void templateIsPostedWithContentAndRead() {
		Token token = openSession();
		EmailTemplate posted = template(token, "Welcome");
		// The nested web content is expected to carry a generated UUID in the post response.
		assertNotNull(posted.getWebcontent().get(0).getWebcontentuuid());

		EmailTemplate read = parse(emailtemplatedao.getByUUID(token, posted.getEmailtemplateuuid()), EmailTemplate.class);
		assertEquals("Welcome", read.getEmailtemplatetype());
		assertEquals("Body", read.getWebcontent().get(0).getWebcontentname());
		assertTrue(Arrays.stream(parse(emailtemplatedao.getAll(token), EmailTemplate[].class))
				.anyMatch(t -> posted.getEmailtemplateuuid().equals(t.getEmailtemplateuuid())));
	}

	@Test
	void scheduledMessageLeavesAPendingTask() {
		Token token = openSession();
		EmailMessage message = scheduledMessage(token, "Reminder");

		// Keeps only tasks that have a UUID and takes the last one, so the test depends on the
		// listing placing the most recently created task at the end.
		ScheduledTask task = taskdao.getAll(token).stream().filter(t -> t.getTaskuuid() != null).reduce((a, b) -> b).get();
		assertEquals("Email", task.getTasktype());
		assertEquals("Pending", task.getStatus());
		// The task records the session that posted the message.
		assertEquals(token.getSessionuuid(), task.getSession().getSessionuuid());
		assertTrue(parse(taskdao.getAllString(token), ScheduledTask[].class).length >= 1);
		assertTrue(scheduledtaskdao.getAll(token).stream().anyMatch(t -> task.getTaskuuid().equals(t.getTaskuuid())));
		// getAllPending takes no token; the new task must appear there while its status is still
		// "Pending".
		assertTrue(scheduledtaskdao.getAllPending().stream().anyMatch(t -> task.getTaskuuid().equals(t.getTaskuuid())));
		assertEquals(task.getTaskuuid(), parse(taskdao.getByUUID(token, task.getTaskuuid()), ScheduledTask.class).getTaskuuid());
		// getEmailTask finds the task by its id rather than its UUID.
		assertEquals(task.getTaskuuid(), taskdao.getEmailTask(task.getTaskid()).getTaskuuid());
		// The task's JSON names the message it belongs to, tying the task back to the message
		// posted above.
		assertEquals(message.getMessageuuid().toString(), parse(taskdao.getByUUID(token, task.getTaskuuid()), JsonObject.class).get("messageuuid").getAsString());
	}
}
