/*
 * Checks the lookup and reference DAOs: seeded lookup lists, client dashboard figures, data-model
 * entities with their attributes, the client's modules, and posting and reading locations and
 * positions. Most reads return JSON text that the tests parse through the base class, into
 * JsonObject when only one field or a status is needed. Queries made with unknownSession are
 * expected to answer with status ERROR instead of data.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.velroto.core.model.Address;
import net.velroto.core.model.Country;
import net.velroto.core.model.DataDictionaryAttribute;
import net.velroto.core.model.Location;
import net.velroto.core.model.LookupTypes;
import net.velroto.core.model.Note;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Position;
import net.velroto.core.model.Resource;
import net.velroto.core.model.State;
import net.velroto.core.model.Token;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class LookupDAOImplTest extends DaoTest {

	@Autowired
	LookupTypeDAO lookuptypedao;
	@Autowired
	DashboardDAO dashboarddao;
	@Autowired
	DataModelEntityDAO datamodelentitydao;
	@Autowired
	ResourceDAO resourcedao;
	@Autowired
	LocationDAO locationdao;
	@Autowired
	PositionDAO positiondao;
	@Autowired
	NoteDAO notedao;

	@Test
	void lookupTypesAreReadWithTheirLists() {
		LookupTypes lookuptypes = lookuptypedao.getAll(openSession());
		// Australia ("AU") must be present with at least one state, so the country list is
		// expected to carry nested states.
		assertTrue(lookuptypes.getCountrylist().stream().anyMatch(c -> "AU".equals(c.getCountrycode2()) && !c.getStates().isEmpty()));
		assertTrue(lookuptypes.getReligionlist().stream().anyMatch(r -> "Buddhism".equals(r.getReligionname())));
		assertTrue(lookuptypes.getMaritalstatuslist().stream().anyMatch(m -> "Single".equals(m.getMaritalstatusname())));
		assertTrue(lookuptypes.getEmploymentstatuslist().stream().anyMatch(e -> "Retired".equals(e.getEmploymentstatusname())));
		assertTrue(lookuptypes.getEducationlevellist().stream().anyMatch(e -> "Bachelor".equals(e.getEducationlevelname())));
		assertFalse(lookuptypes.getLanguagelist().isEmpty());
		assertFalse(lookuptypes.getOccupationlist().isEmpty());
	}

	@Test
	void dashboardCountsWhatTheClientPosts() {
		Token token = openSession();
		// Reads the client's note count before and after posting one empty note; the figure must
		// rise by exactly one, so the test assumes nothing else posts a note for this client
		// between the two reads.
		int before = parse(dashboarddao.getClientDashboard(token), JsonObject.class).getAsJsonObject("figures").get("note").getAsInt();
		notedao.post(token, new Note());
		int after = parse(dashboarddao.getClientDashboard(token), JsonObject.class).getAsJsonObject("figures").get("note").getAsInt();
		assertEquals(before + 1, after);
		assertEquals("ERROR", parse(dashboarddao.getClientDashboard(unknownSession()), JsonObject.class).get("status").getAsString());
	}

	@Test
	void dataModelEntitiesAreListedAndReadByUuid() {
		Token token = openSession();
		// Finds the "party" entity by name; get() throws if no such entity is listed.
		JsonObject party = Arrays.stream(parse(datamodelentitydao.getAll(token), JsonObject[].class))
				.filter(e -> "party".equals(e.get("name").getAsString())).findFirst().get();
		UUID partyuuid = UUID.fromString(party.get("datamodelentityuuid").getAsString());

		JsonObject read = parse(datamodelentitydao.getByUUID(token, partyuuid), JsonObject.class);
		// The attributes are taken from the read entity as raw JSON and parsed a second time into
		// typed attributes.
		DataDictionaryAttribute[] attributes = parse(read.get("attributes").toString(), DataDictionaryAttribute[].class);
		assertTrue(Arrays.stream(attributes).anyMatch(a -> "uuid".equals(a.getName()) && a.getPrimarykeyflag()));
		// The first attribute is expected to belong to the entity that was read, linking
		// attributes back to their entity UUID.
		assertEquals(partyuuid, attributes[0].getDatamodelentityuuid());
	}

	@Test
	void modulesOfTheClientAreListed() {
		List<Resource> modules = resourcedao.getAll(openSession());
		assertTrue(modules.stream().anyMatch(m -> "Parties".equals(m.getModulename()) && m.getModuleuuid() != null));
		// With an unknown session the list is not empty but holds an element whose status is
		// ERROR.
		assertEquals("ERROR", resourcedao.getAll(unknownSession()).get(0).getStatus());
	}

	/**
	 * Builds an unposted location in Brisbane, Queensland, Australia, naming country and state by
	 * code only; the random suffix keeps each location's name distinct.
	 */
	static Location location() {
		Location location = new Location();
		location.setLocationname("Head office " + UUID.randomUUID());
		Address address = new Address();
		address.setCityname("Brisbane");
		Country country = new Country();
		country.setCountrycode2("AU");
		address.setCountry(country);
		State state = new State();
		state.setCode("QLD");
		address.setState(state);
		location.setAddress(address);
		location.setStatus("Active");
		return location;
	}

	@Test
	void locationIsPostedListedAndRead() {
		Token token = openSession();
		ObjectResponse<Location> response = locationdao.post(token, location());
		assertEquals("OK", response.getStatus());
		UUID locationuuid = response.getData().getLocationuuid();

		assertEquals("Brisbane", parse(locationdao.getByUUID(token, locationuuid), Location.class).getAddress().getCityname());
		assertTrue(Arrays.stream(parse(locationdao.getAll(token), Location[].class)).anyMatch(l -> locationuuid.equals(l.getLocationuuid())));
	}

	@Test
	void positionIsPostedWithItsLocationListedAndRead() {
		Token token = openSession();
		Position position = new Position();
		position.setTitle("Engineer");
		// The location is sent new and nested inside the position; the read position below is
		// expected to carry the same location name.
		position.setLocation(location());

		ObjectResponse<Position> response = positiondao.post(token, position);
		assertEquals("OK", response.getStatus());
		UUID positionuuid = response.getData().getPositionuuid();

		Position read = parse(positiondao.getByUUID(token, positionuuid), Position.class);
		assertEquals("Engineer", read.getTitle());
		assertEquals(position.getLocation().getLocationname(), read.getLocation().getLocationname());
		assertTrue(Arrays.stream(parse(positiondao.getAll(token), Position[].class)).anyMatch(p -> positionuuid.equals(p.getPositionuuid())));
	}
}
