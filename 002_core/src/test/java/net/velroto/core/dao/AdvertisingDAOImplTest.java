/*
 * Database tests for the advertising DAOs, each working under a session from openSession. A
 * campaign is posted with one nested set holding a web page, schedule, audience, target location
 * and advertisement, then read back by uuid and found in the list. Other tests cover refused
 * posts, audiences and target locations posted with several selectors and then posted again, a
 * schedule's cron fields, and a time group with two periods. The static builders return new
 * objects on each call, so no test changes another's data.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.velroto.core.model.Advertisement;
import net.velroto.core.model.AdvertisementResponse;
import net.velroto.core.model.AdvertisingCampaign;
import net.velroto.core.model.AdvertisingCampaignResponse;
import net.velroto.core.model.AdvertisingSet;
import net.velroto.core.model.Audience;
import net.velroto.core.model.AudienceResponse;
import net.velroto.core.model.AudienceSelector;
import net.velroto.core.model.Schedule;
import net.velroto.core.model.TargetLocation;
import net.velroto.core.model.TargetLocationResponse;
import net.velroto.core.model.TargetLocationSelector;
import net.velroto.core.model.TimeGroup;
import net.velroto.core.model.TimeGroupResponse;
import net.velroto.core.model.TimePeriod;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebPage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class AdvertisingDAOImplTest extends DaoTest {

	@Autowired
	AdvertisingCampaignDAO advertisingcampaigndao;
	@Autowired
	AdvertisingSetDAO advertisingsetdao;
	@Autowired
	AdvertisementDAO advertisementdao;
	@Autowired
	AudienceDAO audiencedao;
	@Autowired
	TargetLocationDAO targetlocationdao;
	@Autowired
	ScheduleDAO scheduledao;
	@Autowired
	TimeGroupDAO timegroupdao;

	/**
	 * One MaxAge selector with a single selection. Selections are strings even when the value is a
	 * number.
	 */
	static Audience audience() {
		Audience audience = new Audience();
		audience.setAudiencename("Young");
		AudienceSelector selector = new AudienceSelector();
		selector.setAudienceselectortype("MaxAge");
		selector.setSelections(Collections.singletonList("30"));
		audience.setAudienceselectors(Collections.singletonList(selector));
		return audience;
	}

	/**
	 * Proximity 50 and one State selector with two selections, so the read-back can check that
	 * list order is kept.
	 */
	static TargetLocation targetlocation() {
		TargetLocation targetlocation = new TargetLocation();
		targetlocation.setTargetlocationname("East coast");
		targetlocation.setProximity(50);
		TargetLocationSelector selector = new TargetLocationSelector();
		selector.setLocationselectortype("State");
		selector.setSelections(Arrays.asList("NSW", "QLD"));
		targetlocation.setTargetlocationselectors(Collections.singletonList(selector));
		return targetlocation;
	}

	/**
	 * Only minutes, hours and months are set, so the schedule test can check the unset fields come
	 * back as "*".
	 */
	static Schedule schedule() {
		Schedule schedule = new Schedule();
		schedule.setSchedulename("Mornings");
		schedule.setMinutes("0");
		schedule.setHours("9");
		schedule.setMonths("1-6");
		return schedule;
	}

	@Test
	void campaignIsPostedWithItsSetAndReadBack() {
		Token token = openSession();
		AdvertisingSet set = new AdvertisingSet();
		set.setAdvertisingsetname("Launch set");
		set.setWebpage(new WebPage());
		set.setSchedule(schedule());
		set.setAudience(audience());
		set.setTargetlocation(targetlocation());
		Advertisement advertisement = new Advertisement();
		advertisement.setAdvertisementname("Banner");
		advertisement.setAdvertisementtype("Display");
		set.setAdvertisements(Collections.singletonList(advertisement));
		AdvertisingCampaign campaign = new AdvertisingCampaign();
		campaign.setAdvertisingcampaignname("Launch");
		campaign.setAdvertisingsets(Collections.singletonList(set));

		// The post response already holds the nested structure as sent, down to the
		// advertisement's name.
		AdvertisingCampaignResponse response = advertisingcampaigndao.post(token, campaign);
		assertEquals("OK", response.getStatus());
		assertEquals("Banner", response.getAdvertisingcampaign().getAdvertisingsets().get(0).getAdvertisements().get(0).getAdvertisementname());
		UUID campaignuuid = response.getAdvertisingcampaign().getAdvertisingcampaignuuid();

		// Reading by uuid checks each nested part was stored and linked. The advertisement comes
		// back with the campaign's uuid, which the test never set on it.
		AdvertisingCampaign read = parse(advertisingcampaigndao.getByUUID(token, campaignuuid), AdvertisingCampaign.class);
		AdvertisingSet readset = read.getAdvertisingsets().get(0);
		assertEquals("Mornings", readset.getSchedule().getSchedulename());
		assertEquals("30", readset.getAudience().getAudienceselectors().get(0).getSelections().get(0));
		assertEquals(Arrays.asList("NSW", "QLD"), readset.getTargetlocation().getTargetlocationselectors().get(0).getSelections());
		assertEquals("Display", readset.getAdvertisements().get(0).getAdvertisementtype());
		assertEquals(campaignuuid, readset.getAdvertisements().get(0).getAdvertisingcampaignuuid());
		// The list may also hold campaigns from earlier runs, so the test only asks that this uuid
		// is among them.
		assertTrue(Arrays.stream(parse(advertisingcampaigndao.getAll(token), AdvertisingCampaign[].class))
				.anyMatch(c -> campaignuuid.equals(c.getAdvertisingcampaignuuid())));
	}

	@Test
	void advertisementWithoutASetAndASetInAnEndedSessionAreRefused() {
		Advertisement advertisement = new Advertisement();
		advertisement.setAdvertisementname("Orphan");
		AdvertisementResponse response = advertisementdao.post(openSession(), advertisement);
		// An advertisement with no set uuid is refused through the response status and this exact
		// message, not by an exception.
		assertEquals("ERROR", response.getStatus());
		assertEquals("No Advertising Set UUID.", response.getMessage());

		AdvertisingSet set = new AdvertisingSet();
		set.setAdvertisingcampaignuuid(UUID.randomUUID());
		set.setWebpage(new WebPage());
		set.setSchedule(schedule());
		// A set posted under a session the database does not know gets ERROR status rather than an
		// exception.
		assertEquals("ERROR", advertisingsetdao.post(unknownSession(), set).getStatus());
	}

	@Test
	void audienceIsPostedWithItsSelectorsAndRead() {
		Token token = openSession();
		Audience audience = audience();
		AudienceSelector excluded = new AudienceSelector();
		excluded.setAudienceselectortype("MaxAge");
		excluded.setExcludeflag(true);
		excluded.setSelections(Collections.singletonList("18"));
		AudienceSelector occupation = new AudienceSelector();
		occupation.setAudienceselectortype("Occupation");
		occupation.setSelections(Collections.singletonList("Teacher, primary"));
		// Three selectors: the one from audience(), the same type again with excludeflag set, and
		// an occupation whose single selection holds a comma. That selection must come back as one
		// element, not two.
		audience.setAudienceselectors(Arrays.asList(audience.getAudienceselectors().get(0), excluded, occupation));
		AudienceResponse response = audiencedao.post(token, audience);
		UUID audienceuuid = response.getAudience().getAudienceuuid();
		audience.setAudienceuuid(audienceuuid);
		// A second post carrying the returned uuid must replace the selectors, not add to them,
		// because the read below expects exactly three.
		audiencedao.post(token, audience);

		Audience read = parse(audiencedao.getByUUID(token, audienceuuid), Audience.class);
		assertEquals(3, read.getAudienceselectors().size());
		assertEquals("MaxAge", read.getAudienceselectors().get(0).getAudienceselectortype());
		assertEquals(Collections.singletonList("Teacher, primary"), read.getAudienceselectors().get(2).getSelections());
		assertTrue(Arrays.stream(parse(audiencedao.getAll(token), Audience[].class)).anyMatch(a -> audienceuuid.equals(a.getAudienceuuid())));
	}

	@Test
	void targetLocationIsPostedWithItsSelectorsAndRead() {
		Token token = openSession();
		TargetLocation targetlocation = targetlocation();
		TargetLocationSelector excluded = new TargetLocationSelector();
		excluded.setLocationselectortype("State");
		excluded.setExcludeflag(true);
		excluded.setSelections(Collections.singletonList("ACT"));
		targetlocation.setTargetlocationselectors(Arrays.asList(targetlocation.getTargetlocationselectors().get(0), excluded));
		TargetLocationResponse response = targetlocationdao.post(token, targetlocation);
		UUID targetlocationuuid = response.getTargetlocation().getTargetlocationuuid();
		targetlocation.setTargetlocationuuid(targetlocationuuid);
		// As with the audience, the second post with the uuid set must leave two selectors, not
		// four.
		targetlocationdao.post(token, targetlocation);

		TargetLocation read = parse(targetlocationdao.getByUUID(token, targetlocationuuid), TargetLocation.class);
		assertEquals(50, read.getProximity());
		assertEquals(2, read.getTargetlocationselectors().size());
		assertEquals("State", read.getTargetlocationselectors().get(0).getLocationselectortype());
		assertTrue(Arrays.stream(parse(targetlocationdao.getAll(token), TargetLocation[].class))
				.anyMatch(l -> targetlocationuuid.equals(l.getTargetlocationuuid())));
	}

	@Test
	void scheduleKeepsMonthsAndMinutesApartAndIsListedBothWays() {
		Token token = openSession();
		// The post response carries the schedule with the uuid the database gave it.
		UUID scheduleuuid = scheduledao.post(token, schedule()).getSchedule().getScheduleuuid();

		Schedule read = parse(scheduledao.getByUUID(token, scheduleuuid), Schedule.class);
		assertEquals("0", read.getMinutes());
		assertEquals("1-6", read.getMonths());
		// The expected text reads "0", "9", "*", "1-6", "*" as the five cron fields, minute
		// through day of week. The two fields the builder left unset appear as "*".
		assertEquals("0 9 * 1-6 *", read.getCronExpression());
		// getAll gives Schedule objects and getAllString gives JSON text; both must list the same
		// number of schedules.
		List<Schedule> schedules = scheduledao.getAll(token);
		assertTrue(schedules.stream().anyMatch(s -> scheduleuuid.equals(s.getScheduleuuid())));
		assertEquals(schedules.size(), parse(scheduledao.getAllString(token), Schedule[].class).length);
	}

	@Test
	void timeGroupIsPostedWithTwoPeriods() {
		TimeGroup timegroup = new TimeGroup();
		timegroup.setDescription("Trading hours");
		TimePeriod monday = new TimePeriod();
		monday.setWeekday("Monday");
		monday.setStarttime("09:00");
		monday.setEndtime("17:00");
		TimePeriod tuesday = new TimePeriod();
		tuesday.setWeekday("Tuesday");
		tuesday.setStarttime("10:00");
		tuesday.setEndtime("16:00");
		timegroup.setTimeperiods(Arrays.asList(monday, tuesday));

		TimeGroupResponse response = timegroupdao.post(openSession(), timegroup);
		assertEquals("OK", response.getStatus());
		List<TimePeriod> periods = response.getTimegroup().getTimeperiods();
		assertEquals(2, periods.size());
		assertNotNull(periods.get(1).getTimeperioduuid());
		assertEquals(response.getTimegroup().getTimegroupuuid(), periods.get(1).getTimegroupuuid());
		// "16:00" comes back as "16:00:00", a time of day with seconds. The period's uuid and
		// group uuid come from the database.
		assertEquals("16:00:00", periods.get(1).getEndtime());
	}
}
