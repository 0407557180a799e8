/*
 * Tests competitions, competition entries, events, event registrations, signup email templates and
 * publication series subscriptions. Helpers post the parent objects (competition, event) and
 * attach a customer account for a party to them (enter, register), setting only the fields later
 * checks use. Tests then read the objects back through UUID, list and party queries, and several
 * check that a lookup for a UUID matching nothing answers status ERROR. Parties built by
 * PartyDAOImplTest.newParty are posted when a test later finds them through party queries;
 * otherwise the account is given a random party UUID that is never posted.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import net.velroto.core.model.Competition;
import net.velroto.core.model.CompetitionCustomerAccount;
import net.velroto.core.model.CompetitionCustomerAccountResponse;
import net.velroto.core.model.CustomerAccount;
import net.velroto.core.model.CustomerAccountResponse;
import net.velroto.core.model.EmaiTemplateWebContent;
import net.velroto.core.model.EmailTemplate;
import net.velroto.core.model.Event;
import net.velroto.core.model.EventCustomerAccount;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Party;
import net.velroto.core.model.PublicationSeries;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContent;
import net.velroto.core.model.WebContentTemplate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class EventDAOImplTest extends DaoTest {

	@Autowired
	CompetitionDAO competitiondao;
	@Autowired
	CustomerAccountDAO customeraccountdao;
	@Autowired
	EventDAO eventdao;
	@Autowired
	EmailTemplateDAO emailtemplatedao;
	@Autowired
	PublicationSeriesDAO publicationseriesdao;
	@Autowired
	PartyDAO partydao;

	/**
	 * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	static final long DAY = 86400000L;

	Competition competition(Token token) {
		Competition competition = new Competition();
		// A random suffix keeps each competition's name distinct, since the read test compares by
		// name.
		competition.setCompetitionname("Photo contest " + UUID.randomUUID());
		competition.setMaxentrants(100);
		return competitiondao.post(token, competition);
	}

	CompetitionCustomerAccount enter(Token token, Competition competition, UUID partyuuid) {
		CompetitionCustomerAccount account = new CompetitionCustomerAccount();
		account.setPartyuuid(partyuuid);
		account.setCustomeraccounttype("Competition");
		account.setCompetition(competition);
		// Sets the account type explicitly; the event registrations in this file leave it unset.
		return customeraccountdao.postCompetition(token, account);
	}

	Event event(Token token) {
		Event event = new Event();
		event.setEventname("Open day");
		event.setStarttimestamp(new Date());
		event.setMaxtickets(50);
		return eventdao.post(token, event);
	}

	EventCustomerAccount register(Token token, Event event, UUID partyuuid) {
		EventCustomerAccount account = new EventCustomerAccount();
		account.setPartyuuid(partyuuid);
		account.setEvent(event);
		account.setLastchangedatetime(new Date());
		account.setEffectivedate(new Date());
		// Valid from now until one day later, now + 86,400,000 ms.
		account.setExpirationdate(new Date(System.currentTimeMillis() + DAY));
		return customeraccountdao.postEvent(token, account);
	}

	@Test
	void competitionIsPostedListedAndRead() {
		Token token = openSession();
		Competition competition = competition(token);
		assertNotNull(competition.getCompetitionuuid());

		// The competition DAO's getByUUID returns a list; the test reads its first entry.
		assertEquals(competition.getCompetitionname(), competitiondao.getByUUID(token, competition.getCompetitionuuid()).get(0).getCompetitionname());
		assertTrue(competitiondao.getAll(token).stream().anyMatch(c -> competition.getCompetitionuuid().equals(c.getCompetitionuuid())));
	}

	@Test
	void competitionEntryIsReadAndActivated() {
		Token token = openSession();
		Competition competition = competition(token);
		// Built by the party tests' helper and posted, because the competition's party query below
		// must find it.
		Party party = PartyDAOImplTest.newParty(null);
		partydao.post(token, party);
		UUID partyuuid = party.getPartyuuid();
		UUID accountuuid = enter(token, competition, partyuuid).getCustomeraccountuuid();
		assertTrue(Arrays.stream(parse(partydao.getByCompetition(token, competition.getCompetitionuuid()), Party[].class))
				.anyMatch(p -> partyuuid.equals(p.getPartyuuid())));

		CompetitionCustomerAccountResponse read = customeraccountdao.getByUUID(token, accountuuid);
		assertEquals("OK", read.getStatus());
		assertEquals(partyuuid, read.getCustomeraccount().getPartyuuid());
		assertEquals(competition.getCompetitionname(), read.getCustomeraccount().getCompetition().getCompetitionname());

		assertEquals("OK", customeraccountdao.activateByUUID(token, accountuuid).getStatus());
		// After activation the party's first customer account must report "Active"; index 0 holds
		// because this fresh party has only the one account.
		JsonObject account = parse(partydao.getByUUID(token, partyuuid), JsonObject.class).getAsJsonObject("customer")
				.getAsJsonArray("customeraccounts").get(0).getAsJsonObject();
		assertEquals("Active", account.get("customeraccountstatus").getAsString());
		// Activating a UUID that matches no account answers ERROR.
		assertEquals("ERROR", customeraccountdao.activateByUUID(token, UUID.randomUUID()).getStatus());
	}

	@Test
	void eventIsPostedReadAndListed() {
		Token token = openSession();
		Event event = event(token);
		UUID eventuuid = event.getEventuuid();

		assertEquals("Open day", parse(eventdao.getByUUIDString(token, eventuuid), Event.class).getEventname());
		assertEquals(50, eventdao.getByUUID(token, eventuuid).getMaxtickets());
		assertTrue(Arrays.stream(parse(eventdao.getAll(token), Event[].class)).anyMatch(e -> eventuuid.equals(e.getEventuuid())));
		assertEquals("ERROR", parse(eventdao.getByUUIDString(token, UUID.randomUUID()), JsonObject.class).get("status").getAsString());
	}

	@Test
	void customerRegistrationsAreListed() {
		Token token = openSession();
		Event event = event(token);
		Party party = PartyDAOImplTest.newParty(null);
		partydao.post(token, party);
		EventCustomerAccount first = register(token, event, party.getPartyuuid());
		// The second registration is a plain CustomerAccount for the same party on a new event,
		// sent through the event DAO; the response is expected to fill in the type "Event".
		CustomerAccount second = new CustomerAccount();
		second.setPartyuuid(first.getPartyuuid());
		second.setEventuuid(event(token).getEventuuid());

		CustomerAccountResponse registered = eventdao.postCustomerEventRegistration(token, second);
		assertEquals("OK", registered.getStatus());
		assertEquals("Event", registered.getCustomeraccount().getCustomeraccounttype());

		// Looked up from the first account's UUID, the result holds both of the party's
		// registrations, and index 1 is expected to be the second, so the order of the result
		// matters.
		CustomerAccount[] registrations = parse(eventdao.getCustomerRegistrations(token, first.getCustomeraccountuuid()), CustomerAccount[].class);
		assertEquals(2, registrations.length);
		assertEquals(second.getEventuuid(), registrations[1].getEventuuid());
		assertTrue(Arrays.stream(parse(partydao.getByEvent(token, event.getEventuuid()), Party[].class))
				.anyMatch(p -> party.getPartyuuid().equals(p.getPartyuuid())));
	}

	@Test
	void eventAccountIsRead() {
		Token token = openSession();
		Event event = event(token);
		EventCustomerAccount account = register(token, event, UUID.randomUUID());

		EventCustomerAccount read = customeraccountdao.getByEventCustomerByUUID(token, account.getCustomeraccountuuid()).getCustomeraccount();
		assertEquals(event.getEventuuid(), read.getEvent().getEventuuid());
		assertEquals(account.getPartyuuid(), read.getPartyuuid());
	}

	@Test
	void signupTemplatesOfCompetitionAndEventAreRead() {
		Token token = openSession();
		// Each signup template is later found through a customer account, not by its own UUID.
		UUID competitiontemplate = signupTemplate(token, "CompetitionSignup");
		UUID eventtemplate = signupTemplate(token, "EventSignup");
		UUID entry = enter(token, competition(token), UUID.randomUUID()).getCustomeraccountuuid();
		UUID registration = register(token, event(token), UUID.randomUUID()).getCustomeraccountuuid();

		EmaiTemplateWebContent competitionsignup = emailtemplatedao.getByCompetitionSignup(token, entry);
		assertEquals(competitiontemplate, competitionsignup.getEmailtemplateuuid());
		// Sequence 1 comes from the "1" set on the content in signupTemplate.
		assertEquals(1, competitionsignup.getSequence());
		assertEquals(eventtemplate, emailtemplatedao.getByEventSignup(token, registration).getEmailtemplateuuid());
		// An event-signup lookup with a competition entry's UUID finds no template and is expected
		// to return an object whose template UUID is null, not a null object.
		assertEquals(null, emailtemplatedao.getByEventSignup(token, entry).getEmailtemplateuuid());
	}

	/**
	 * Posts a template of the given type with one content at sequence "1" and an empty content
	 * template, and returns only the new template's UUID.
	 */
	UUID signupTemplate(Token token, String type) {
		EmailTemplate template = new EmailTemplate();
		template.setEmailtemplatetype(type);
		WebContent content = new WebContent();
		content.setSequence("1");
		content.setWebcontenttemplate(new WebContentTemplate());
		template.setWebcontent(Collections.singletonList(content));
		return emailtemplatedao.post(token, template).getData().getEmailtemplateuuid();
	}

	@Test
	void publicationSeriesIsPostedReadAndSubscribedTo() {
		Token token = openSession();
		PublicationSeries series = new PublicationSeries();
		series.setPublicationseriesname("Weekly");
		series.setPublicationseriesdescrciption("News every week");
		ObjectResponse<PublicationSeries> posted = publicationseriesdao.post(token, series);
		UUID seriesuuid = posted.getData().getPublicationseriesuuid();
		assertEquals("News every week", parse(publicationseriesdao.getByUUID(token, seriesuuid), PublicationSeries.class).getPublicationseriesdescrciption());
		assertTrue(Arrays.stream(parse(publicationseriesdao.getAll(token), PublicationSeries[].class)).anyMatch(p -> seriesuuid.equals(p.getPublicationseriesuuid())));

		CustomerAccount subscription = new CustomerAccount();
		subscription.setPartyuuid(UUID.randomUUID());
		subscription.setPublicationseriesuuid(seriesuuid);
		// Effective from one day ago until thirty days ahead, so the subscription is current when
		// posted.
		Date effective = new Date(System.currentTimeMillis() - DAY);
		Date expiry = new Date(System.currentTimeMillis() + 30 * DAY);
		subscription.setEffectivedate(effective);
		subscription.setExpirationdate(expiry);
		ObjectResponse<CustomerAccount> subscribed = publicationseriesdao.postCustomerPublicationSubscription(token, subscription);
		assertEquals("OK", subscribed.getStatus());
		// Dates are compared in whole seconds by dividing milliseconds by 1000, so only
		// differences of a second or more fail: 5,123 ms and 5,999 ms both give 5.
		assertEquals(effective.getTime() / 1000, subscribed.getData().getEffectivedate().getTime() / 1000);
		assertEquals(expiry.getTime() / 1000, subscribed.getData().getExpirationdate().getTime() / 1000);
		assertEquals(seriesuuid, subscribed.getData().getPublicationseriesuuid());
	}
}
