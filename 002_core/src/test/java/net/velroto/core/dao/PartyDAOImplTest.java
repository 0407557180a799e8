/*
 * Integration tests for parties and the data attached to them: contact details, roles, customer
 * reviews, audience filters, geographic lookups, survey responses, notes and the activity stream.
 * Each test opens a session, builds parties with newParty and address, posts them through PartyDAO
 * and reads them back as JSON parsed into model objects or JsonObject trees. Party names, religion
 * filter values and name checks carry a random UUID. That keeps match counts and name-clash
 * results unaffected by rows from other tests or earlier runs. The geographic lookups expect
 * reference data for AU and for the state of Victoria to be present.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.velroto.core.model.Address;
import net.velroto.core.model.AudienceSelector;
import net.velroto.core.model.Country;
import net.velroto.core.model.Customer;
import net.velroto.core.model.CustomerReview;
import net.velroto.core.model.CustomerReviewResponse;
import net.velroto.core.model.EmailAddress;
import net.velroto.core.model.GeoLocationQueryParameters;
import net.velroto.core.model.Note;
import net.velroto.core.model.Party;
import net.velroto.core.model.PartyFilter;
import net.velroto.core.model.PartyResponse;
import net.velroto.core.model.PartyRoleAssignment;
import net.velroto.core.model.Person;
import net.velroto.core.model.Response;
import net.velroto.core.model.State;
import net.velroto.core.model.SurveyResponse;
import net.velroto.core.model.Telephone;
import net.velroto.core.model.Token;
import net.velroto.core.utils.PostgresqlJsonTextArray;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class PartyDAOImplTest extends DaoTest {

	@Autowired
	PartyDAO partydao;
	@Autowired
	GeoLocationDAO geolocationdao;
	@Autowired
	PartyContactMethodDAO partycontactmethoddao;
	@Autowired
	SurveyDAO surveydao;
	@Autowired
	NoteDAO notedao;
	@Autowired
	CustomerReviewDAO customerreviewdao;

	/**
	 * Builds an unsaved party with a unique name, status Active and a Person named Ada. Most tests
	 * pass null for religion; only the filter test sets it, because that test filters parties on
	 * it.
	 */
	static Party newParty(String religion) {
		Party party = new Party();
		party.setPartyname("Party " + UUID.randomUUID());
		party.setStatus("Active");
		Person person = new Person();
		person.setFirstname("Ada");
		person.setReligionname(religion);
		party.setPerson(person);
		return party;
	}

	/**
	 * Builds an address whose country and state are given only by codes. The first test expects
	 * the full country name to be filled in from the code, so AU reads back as Australia.
	 */
	static Address address(String city, String statecode, String countrycode) {
		Address address = new Address();
		address.setAddressline1("1 Main Street");
		address.setCityname(city);
		Country country = new Country();
		country.setCountrycode2(countrycode);
		address.setCountry(country);
		State state = new State();
		state.setCode(statecode);
		address.setState(state);
		address.setStatus("Active");
		return address;
	}

	@Test
	void partyIsPostedWithItsContactsAndReadBack() {
		Token token = openSession();
		Party party = newParty(null);
		PartyRoleAssignment role = new PartyRoleAssignment();
		role.setPartyroletypecode("Customer");
		role.setEffectivedate(new Date());
		party.setPartyroles(Collections.singletonList(role));
		party.setAddress(Collections.singletonList(address("Sydney", "NSW", "AU")));
		EmailAddress email = new EmailAddress();
		email.setEmailaddress("ada@example.com");
		party.setEmailaddress(Collections.singletonList(email));
		Telephone telephone = new Telephone();
		telephone.setCompletenumber("+61 2 9999 0000");
		party.setTelephone(Collections.singletonList(telephone));
		Customer customer = new Customer();
		// Two empty reviews are enough for the read-back to count 2 reviews under the customer.
		customer.setCustomerreviews(Arrays.asList(new CustomerReview(), new CustomerReview()));
		party.setCustomer(customer);

		PartyResponse response = partydao.post(token, party);
		assertEquals("OK", response.getStatus());
		UUID partyuuid = response.getParty().getPartyuuid();
		// The address had no UUID when it was built, so this assertion shows that post writes the
		// new address UUID into the caller's Address object.
		assertNotNull(party.getAddress().get(0).getAddressuuid());

		Party read = parse(partydao.getByUUID(token, partyuuid), Party.class);
		assertEquals(party.getPartyname(), read.getPartyname());
		assertEquals("Ada", read.getPerson().getFirstname());
		assertEquals("Sydney", read.getAddress().get(0).getCityname());
		assertEquals("Australia", read.getAddress().get(0).getCountry().getCountryname());
		// The email UUID is compared against the local object, so post must also fill it in on the
		// caller's EmailAddress.
		assertEquals(email.getEmailuuid(), read.getEmailaddress().get(0).getEmailuuid());
		assertEquals("+61 2 9999 0000", read.getTelephone().get(0).getCompletenumber());
		assertEquals("Customer", read.getPartyroles().get(0).getPartyroletypecode());
		assertEquals(2, read.getCustomer().getCustomerreviews().size());

		assertTrue(Arrays.stream(parse(partydao.getAll(token), Party[].class)).anyMatch(p -> partyuuid.equals(p.getPartyuuid())));
		// getByFilterOld takes a role list built by PostgresqlJsonTextArray.stringListToPartyRole.
		// The party holds only the Customer role, so it must appear in the Customer result and
		// must not appear in the Supplier result.
		String customers = partydao.getByFilterOld(token, PostgresqlJsonTextArray.stringListToPartyRole(Collections.singletonList("Customer")));
		assertTrue(Arrays.stream(parse(customers, Party[].class)).anyMatch(p -> partyuuid.equals(p.getPartyuuid())));
		String suppliers = partydao.getByFilterOld(token, PostgresqlJsonTextArray.stringListToPartyRole(Collections.singletonList("Supplier")));
		assertTrue(Arrays.stream(parse(suppliers, Party[].class)).noneMatch(p -> partyuuid.equals(p.getPartyuuid())));
	}

	@Test
	void filterNarrowsPartiesBySelector() {
		Token token = openSession();
		// The random suffix makes this party the only match for the religion value, which lets the
		// count assertions expect exactly 1.
		String religion = "Christian, " + UUID.randomUUID();
		Party party = newParty(religion);
		party.setAddress(Collections.singletonList(address("Melbourne", "VIC", "AU")));
		partydao.post(token, party);

		// When the last argument is true, the response carries partycount together with the
		// partylist. When it is false, the count is still given but the list comes back empty.
		JsonObject matched = parse(partydao.getByFilter(token, filter("Religion", religion), true), JsonObject.class);
		assertEquals(1, matched.get("partycount").getAsInt());
		// The party UUID is read from the local object, so post must have set it there.
		assertEquals(party.getPartyuuid().toString(), matched.getAsJsonArray("partylist").get(0).getAsJsonObject().get("partyuuid").getAsString());

		JsonObject countOnly = parse(partydao.getByFilter(token, filter("Religion", religion), false), JsonObject.class);
		assertEquals(1, countOnly.get("partycount").getAsInt());
		assertEquals(0, countOnly.getAsJsonArray("partylist").size());

		JsonObject none = parse(partydao.getByFilter(token, filter("Religion", "No such religion"), true), JsonObject.class);
		assertEquals(0, none.get("partycount").getAsInt());
	}

	/**
	 * Wraps a single selector, of the given type and with one selection value, into a PartyFilter.
	 * The tests use the type Religion.
	 */
	static PartyFilter filter(String type, String selection) {
		AudienceSelector selector = new AudienceSelector();
		selector.setAudienceselectortype(type);
		selector.setSelections(Collections.singletonList(selection));
		PartyFilter filter = new PartyFilter();
		filter.setAudienceselectors(Collections.singletonList(selector));
		return filter;
	}

	@Test
	void partyNameIsCheckedAgainstTheClientsParties() {
		Token token = openSession();
		Party party = newParty(null);
		partydao.post(token, party);

		// A name already taken by a stored party is reported as ERROR, while a fresh random name
		// is reported as OK.
		assertEquals("ERROR", parse(partydao.getPartynameCheck(token, party.getPartyname()), Response.class).getStatus());
		assertEquals("OK", parse(partydao.getPartynameCheck(token, "Free " + UUID.randomUUID()), Response.class).getStatus());
	}

	@Test
	void facebookAndSurveyDataAreKeptOnTheParty() {
		Token token = openSession();
		Party party = newParty(null);
		partydao.post(token, party);

		// postFacebook and postSurvey store JSON text on an existing party. Survey data for a
		// random UUID, which matches no party, gives ERROR.
		assertEquals("OK", partydao.postFacebook(token, party.getPartyuuid(), "{\"id\":\"fb-1\"}").getStatus());
		assertEquals("OK", partydao.postSurvey(token, party.getPartyuuid(), "{\"answer\":42}").getStatus());
		assertEquals("ERROR", partydao.postSurvey(token, UUID.randomUUID(), "{}").getStatus());

		// Both payloads come back as nested JSON objects on the party rather than as strings, so
		// their fields can be read directly.
		JsonObject read = parse(partydao.getByUUID(token, party.getPartyuuid()), JsonObject.class);
		assertEquals("fb-1", read.getAsJsonObject("facebookdata").get("id").getAsString());
		assertEquals(42, read.getAsJsonObject("surveydata").get("answer").getAsInt());
	}

	@Test
	void countriesStatesCitiesAndAddressesAreLookedUp() {
		Token token = openSession();
		Country[] countries = parse(geolocationdao.getAllCountry(token), Country[].class);
		// get() throws if no country has the code AU, so this test needs that country in the
		// reference data.
		Country australia = Arrays.stream(countries).filter(c -> "AU".equals(c.getCountrycode2())).findFirst().get();
		assertTrue(australia.getStates().stream().anyMatch(s -> "Victoria".equals(s.getName())));
		// Both DAOs must return the identical JSON string for the country list.
		assertEquals(geolocationdao.getAllCountry(token), partycontactmethoddao.getAllCountry(token));

		GeoLocationQueryParameters query = new GeoLocationQueryParameters();
		// The query names the country by its stored object and the state only by its name. For
		// Victoria the test expects exactly one city, Melbourne.
		query.setCountrys(Collections.singletonList(australia));
		State victoria = new State();
		victoria.setName("Victoria");
		query.setStates(Collections.singletonList(victoria));
		JsonObject[] cities = parse(geolocationdao.getByQueryParams(token, query), JsonObject[].class);
		assertEquals(1, cities.length);
		assertEquals("Melbourne", cities[0].get("cityname").getAsString());
		UUID melbourne = UUID.fromString(cities[0].get("geolocationuuid").getAsString());
		// partycontactmethoddao.getByUUID accepts the city's geolocation UUID and answers with a
		// row whose statename is Victoria.
		assertEquals("Victoria", parse(partycontactmethoddao.getByUUID(token, melbourne), JsonObject.class).get("statename").getAsString());

		Party party = newParty(null);
		// Geelong is not among the cities returned above, yet the same query must find this
		// address. Address matches therefore follow the query's country and state, not the list of
		// cities.
		party.setAddress(Collections.singletonList(address("Geelong", "VIC", "AU")));
		partydao.post(token, party);
		Address[] addresses = parse(partycontactmethoddao.getAddressByQueryParams(token, query), Address[].class);
		assertTrue(Arrays.stream(addresses).anyMatch(a -> party.getAddress().get(0).getAddressuuid().equals(a.getAddressuuid())));

		// A country given only by a name that differs from the stored one yields no cities and no
		// addresses.
		Country official = new Country();
		official.setCountryname("Australia, Commonwealth of");
		query.setCountrys(Collections.singletonList(official));
		assertEquals(0, parse(geolocationdao.getByQueryParams(token, query), JsonObject[].class).length);
		assertEquals(0, parse(partycontactmethoddao.getAddressByQueryParams(token, query), Address[].class).length);
	}

	@Test
	void surveyResponseIsStoredAndItsResultsRead() {
		Token token = openSession();
		Party party = newParty(null);
		partydao.post(token, party);
		SurveyResponse surveyresponse = new SurveyResponse();
		surveyresponse.setPartyuuid(party.getPartyuuid());
		surveyresponse.setSurveyuuid(UUID.randomUUID());
		surveyresponse.setResponsedata(Collections.singletonMap("q1", "yes"));

		assertEquals("OK", parse(surveydao.postSurveyResponse(token, surveyresponse), Response.class).getStatus());
		// surveydao.getByUUID is called with the party's UUID and returns that party's survey
		// responses, here exactly one.
		SurveyResponse[] results = parse(surveydao.getByUUID(token, party.getPartyuuid()), SurveyResponse[].class);
		assertEquals(1, results.length);
		assertEquals(surveyresponse.getSurveyuuid(), results[0].getSurveyuuid());
		// Storing the response also records an activity for the party, and the first entry of the
		// party's activity stream has the type SurveyResponse.
		assertEquals("SurveyResponse", parse(partydao.getByActivityStream(token, party.getPartyuuid()), JsonObject[].class)[0].get("activitytype").getAsString());
	}

	@Test
	void noteIsPostedAndListed() {
		Token token = openSession();
		Note note = new Note();
		note.setNotetitle("Call back");
		note.setNotecontent("Tuesday");
		// The referenced party is never posted. Only its random UUID is stored on the note, and
		// the listing must return it.
		Party referenced = newParty(null);
		referenced.setPartyuuid(UUID.randomUUID());
		note.setNotepartyreferences(Collections.singletonList(referenced));

		UUID noteuuid = notedao.post(token, note).getNoteuuid();
		assertNotNull(noteuuid);
		Note listed = Arrays.stream(parse(notedao.getAll(token), Note[].class)).filter(n -> noteuuid.equals(n.getNoteuuid())).findFirst().get();
		assertEquals("Tuesday", listed.getNotecontent());
		assertEquals(referenced.getPartyuuid(), listed.getNotepartyreferences().get(0).getPartyuuid());
	}

	@Test
	void customerReviewKeepsBestAndWorstRatingsApart() {
		Token token = openSession();
		CustomerReview review = new CustomerReview();
		review.setReviewbody("Good");
		// Best and worst ratings of 5 and 1 differ, so the read-back would show it if the two
		// fields were swapped.
		review.setReviewrating(4);
		review.setBestrating(5);
		review.setWorstrating(1);

		CustomerReviewResponse response = customerreviewdao.post(token, review);
		assertEquals("OK", response.getStatus());
		UUID reviewuuid = response.getCustomerreview().getCustomerreviewuuid();
		CustomerReview read = parse(customerreviewdao.getByUUID(token, reviewuuid), CustomerReview.class);
		assertEquals(5, read.getBestrating());
		assertEquals(1, read.getWorstrating());
		assertTrue(Arrays.stream(parse(customerreviewdao.getAll(token), CustomerReview[].class)).anyMatch(r -> reviewuuid.equals(r.getCustomerreviewuuid())));

		// postCustomerReviewList returns one entry for each review given. Here that is two: the
		// review already posted above and an empty one.
		List<CustomerReview> posted = customerreviewdao.postCustomerReviewList(token, Arrays.asList(review, new CustomerReview()));
		assertEquals(2, posted.size());
	}

	@Test
	void unknownSessionIsRefused() {
		// Each call with a token for a session that does not exist must return status ERROR.
		Token token = unknownSession();
		assertEquals("ERROR", partydao.post(token, newParty(null)).getStatus());
		assertEquals("ERROR", parse(partydao.getAll(token), Response.class).getStatus());
		assertEquals("ERROR", parse(geolocationdao.getAllCountry(token), Response.class).getStatus());
	}
}
