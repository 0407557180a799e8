/*
 * Integration tests for the web-related DAOs: websites with their contacts and analytics
 * assignments, web pages with templates and content, page and content templates, content
 * assignments and form templates. Each test opens its own session with openSession, posts objects
 * through a DAO, then reads them back through getters that return JSON strings, which parse turns
 * into model objects for field checks. List checks look for a freshly generated UUID with anyMatch
 * or noneMatch instead of counting, so rows already in the store do not affect them. The page test
 * also needs write access to /data/temp and reads dashboard click figures before and after
 * tracking a click.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.velroto.core.model.EmailAddress;
import net.velroto.core.model.EmailWebContent;
import net.velroto.core.model.FormTemplate;
import net.velroto.core.model.GoogleAnalyticsAccount;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Response;
import net.velroto.core.model.Telephone;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebContent;
import net.velroto.core.model.WebContentAssignment;
import net.velroto.core.model.WebContentTemplate;
import net.velroto.core.model.WebPage;
import net.velroto.core.model.WebPageState;
import net.velroto.core.model.WebPageTemplate;
import net.velroto.core.model.Website;
import net.velroto.core.model.WebsiteGoogleAnalyticsAccountAssignment;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class WebDAOImplTest extends DaoTest {

	/**
	 * Each DAO is injected by Spring; the tests call them directly with the session token rather
	 * than through any web layer.
	 */
	@Autowired
	WebsiteDAO websitedao;
	@Autowired
	WebPageDAO webpagedao;
	@Autowired
	WebPageTemplateDAO webpagetemplatedao;
	@Autowired
	WebContentDAO webcontentdao;
	@Autowired
	WebContentTemplateDAO webcontenttemplatedao;
	@Autowired
	WebContentAssignmentDAO webcontentassignmentdao;
	@Autowired
	FormTemplateDAO formtemplatedao;
	@Autowired
	DashboardDAO dashboarddao;

	@Test
	void websiteIsPostedWithItsContactsAndRead() {
		Token token = openSession();
		Website website = new Website();
		website.setName("Shop");
		website.setWebpagetitle("The shop");
		website.setAddress(Collections.singletonList(PartyDAOImplTest.address("Sydney", "NSW", "AU")));
		EmailAddress email = new EmailAddress();
		email.setEmailaddress("shop@example.com");
		website.setEmailaddress(Collections.singletonList(email));
		Telephone telephone = new Telephone();
		telephone.setCompletenumber("+61 2 8888 0000");
		website.setTelephone(Collections.singletonList(telephone));
		WebsiteGoogleAnalyticsAccountAssignment assignment = new WebsiteGoogleAnalyticsAccountAssignment();
		GoogleAnalyticsAccount account = new GoogleAnalyticsAccount();
		account.setGoogleanalyticsaccountuuid(UUID.randomUUID());
		assignment.setGoogleanalyticsaccount(account);
		website.setWebsitegoogleanalyticsaccountassignment(Collections.singletonList(assignment));

		// The first post returns the generated deviceuuid. The analytics assignment is then given
		// that uuid and the website is posted again, and the read below expects the account uuid
		// back through that assignment.
		UUID deviceuuid = websitedao.postByUUID(token, website).getDeviceuuid();
		assertNotNull(deviceuuid);
		assignment.setDeviceuuid(deviceuuid);
		websitedao.postByUUID(token, website);

		Website read = websitedao.getWebsiteByUUID(token, deviceuuid);
		assertEquals("The shop", read.getWebpagetitle());
		assertEquals("Sydney", read.getAddress().get(0).getCityname());
		assertEquals("shop@example.com", read.getEmailaddress().get(0).getEmailaddress());
		assertEquals("+61 2 8888 0000", read.getTelephone().get(0).getCompletenumber());
		assertEquals(account.getGoogleanalyticsaccountuuid(),
				read.getWebsitegoogleanalyticsaccountassignment().get(0).getGoogleanalyticsaccount().getGoogleanalyticsaccountuuid());
		// getWebsiteString must describe the same website as getWebsiteByUUID, so the names are
		// compared after parsing.
		assertEquals(read.getName(), parse(websitedao.getWebsiteString(token, deviceuuid), Website.class).getName());
		assertTrue(Arrays.stream(parse(websitedao.getAll(token), Website[].class)).anyMatch(w -> deviceuuid.equals(w.getDeviceuuid())));
		// getConfig takes only the deviceuuid and no token, and must return the same string as
		// getWebsiteInitData; an unknown uuid must yield a Response with status ERROR rather than
		// a website.
		assertEquals("Shop", parse(websitedao.getConfig(deviceuuid), Website.class).getName());
		assertEquals(websitedao.getConfig(deviceuuid), websitedao.getWebsiteInitData(deviceuuid));
		assertEquals("ERROR", parse(websitedao.getConfig(UUID.randomUUID()), Response.class).getStatus());
	}

	/**
	 * Returns the uuid of the first content template named "Text"; get() throws if none exists, so
	 * every test calling this needs that template already in the store.
	 */
	UUID contentTemplate(Token token) {
		return Arrays.stream(parse(webcontenttemplatedao.getAll(token), WebContentTemplate[].class))
				.filter(t -> "Text".equals(t.getWebcontenttemplatename())).findFirst().get().getWebcontenttemplateuuid();
	}

	@Test
	void pageIsPostedWithContentListedClickedAndSavedStatic() throws Exception {
		Token token = openSession();
		// Picks a page template whose state is "contact"; the read below expects the page to carry
		// that template's url, contact.html.
		WebPageTemplate template = Arrays.stream(parse(webpagetemplatedao.getAll(token), WebPageTemplate[].class))
				.filter(t -> "contact".equals(t.getState())).findFirst().get();
		WebPage page = new WebPage();
		// The random suffix keeps the page name unique across runs.
		page.setWebpagename("contact-" + UUID.randomUUID());
		page.setWebpagetitle("Contact us");
		page.setMenuitem(true);
		page.setWebpagetemplate(template);
		WebContent content = new WebContent();
		content.setWebcontentname("Opening hours");
		content.setWebcontenttemplateuuid(contentTemplate(token));
		content.setModeldata(Collections.singletonMap("text", "9 to 5"));
		page.setWebcontent(Collections.singletonList(content));

		ObjectResponse<WebPage> response = webpagedao.postByUUID(token, page);
		assertEquals("OK", response.getStatus());
		UUID pageuuid = response.getData().getWebpageuuid();

		WebPage read = parse(webpagedao.getByUUID(token, pageuuid), WebPage.class);
		assertEquals("Opening hours", read.getWebcontent().get(0).getWebcontentname());
		assertEquals("contact.html", read.getTemplateurl());
		assertTrue(Arrays.stream(parse(webpagedao.getAll(token), WebPage[].class)).anyMatch(p -> pageuuid.equals(p.getWebpageuuid())));
		WebPageState state = new WebPageState();
		state.setStatename("contact");
		// getBySate filters on the state name of the page's template: "contact" must list the new
		// page and "home" must not.
		assertTrue(Arrays.stream(parse(webpagedao.getBySate(token, state), WebPage[].class)).anyMatch(p -> pageuuid.equals(p.getWebpageuuid())));
		state.setStatename("home");
		assertTrue(Arrays.stream(parse(webpagedao.getBySate(token, state), WebPage[].class)).noneMatch(p -> pageuuid.equals(p.getWebpageuuid())));
		assertTrue(webpagedao.getMainMenu(token).stream().anyMatch(p -> pageuuid.equals(p.getWebpageuuid())));

		// The click figure is read before and after postTrackingData, which must raise
		// "webpageclick" under "figures" by exactly one.
		int clicks = parse(dashboarddao.getClientDashboard(token), JsonObject.class).getAsJsonObject("figures").get("webpageclick").getAsInt();
		assertEquals("OK", webpagedao.postTrackingData(token, pageuuid).getStatus());
		assertEquals(clicks + 1, parse(dashboarddao.getClientDashboard(token), JsonObject.class).getAsJsonObject("figures").get("webpageclick").getAsInt());

		new File("/data/temp").mkdirs();
		// The file name joins the session uuid and the page uuid, and the file must not exist
		// until the page is posted again.
		File saved = new File("/data/temp/" + token.getSessionuuid() + "_" + pageuuid + ".html");
		assertTrue(!saved.exists());
		// Setting webpageuuid makes this second post an update of the same page; it must write the
		// rendered HTML to the file above. The empty content list is expected not to drop the
		// content stored by the first post, since the HTML must still show it.
		page.setWebpageuuid(pageuuid);
		page.setWebpagetitle("Contact");
		page.setWebcontent(Collections.emptyList());
		webpagedao.postByUUID(token, page);
		String html = Files.readString(saved.toPath());
		assertTrue(html.contains("<title>Contact</title>"));
		assertTrue(html.contains("Opening hours") && html.contains("9 to 5"));
		// Removes the file so pages do not pile up in /data/temp.
		saved.delete();

		// A page with only a name, no template and no content, must still be accepted.
		WebPage plain = new WebPage();
		plain.setWebpagename("plain-" + UUID.randomUUID());
		assertEquals("OK", webpagedao.postByUUID(token, plain).getStatus());
	}

	@Test
	void pageTemplateIsPostedAndRead() {
		Token token = openSession();
		WebPageTemplate template = new WebPageTemplate();
		template.setWebpagetemplatename("Landing");
		template.setTemplateurl("landing.html");

		// The returned template carries the generated uuid used for the read.
		UUID templateuuid = webpagetemplatedao.postByUUID(token, template).getWebpagetemplateuuid();
		WebPageTemplate read = parse(webpagetemplatedao.getByUUID(token, templateuuid), WebPageTemplate.class);
		assertEquals("Landing", read.getWebpagetemplatename());
		assertEquals("landing.html", read.getTemplateurl());
	}

	@Test
	void webContentIsPostedUpdatedAndListed() {
		Token token = openSession();
		WebContent content = new WebContent();
		content.setWebcontentname("Banner");
		// The page uuid is random and matches no stored page, yet the post must still return a
		// content uuid.
		content.setWebpageuuid(UUID.randomUUID());
		content.setWebcontenttemplateuuid(contentTemplate(token));
		UUID contentuuid = webcontentdao.post(token, content).getWebcontentuuid();

		// updateModelData takes the model as a raw JSON string and returns the updated content.
		// The read returns modeldata as a nested object and embeds the content template with its
		// name.
		assertEquals(contentuuid, webcontentdao.updateModelData(token, contentuuid, "{\"headline\":\"Sale\"}").getWebcontentuuid());
		JsonObject read = parse(webcontentdao.getByUUID(token, contentuuid), JsonObject.class);
		assertEquals("Sale", read.getAsJsonObject("modeldata").get("headline").getAsString());
		assertEquals("Text", read.getAsJsonObject("webcontenttemplate").get("webcontenttemplatename").getAsString());
		// An unknown content uuid yields a result whose uuid is null instead of an error.
		assertNull(webcontentdao.updateModelData(token, UUID.randomUUID(), "{}").getWebcontentuuid());

		WebContent notemplate = new WebContent();
		// Content with no template is not stored, so the returned uuid is null.
		assertNull(webcontentdao.post(token, notemplate).getWebcontentuuid());

		// Email content is tied to a message uuid instead of a page; it must appear in the
		// email-template list and the full list but not in the webpage list.
		EmailWebContent emailcontent = new EmailWebContent();
		emailcontent.setWebcontentname("Email body");
		emailcontent.setMessageuuid(UUID.randomUUID());
		WebContentTemplate template = new WebContentTemplate();
		template.setWebcontenttemplateuuid(contentTemplate(token));
		emailcontent.setWebcontenttemplate(template);
		UUID emailcontentuuid = webcontentdao.postEmailWebContent(token, emailcontent).getWebcontentuuid();

		List<WebContent> pagecontent = Arrays.asList(parse(webcontentdao.getAllWebpageWebcontent(token), WebContent[].class));
		assertTrue(pagecontent.stream().anyMatch(c -> contentuuid.equals(c.getWebcontentuuid())));
		assertTrue(pagecontent.stream().noneMatch(c -> emailcontentuuid.equals(c.getWebcontentuuid())));
		assertTrue(Arrays.stream(parse(webcontentdao.getAllEmailTemplateWebContent(token), WebContent[].class))
				.anyMatch(c -> emailcontentuuid.equals(c.getWebcontentuuid())));
		assertTrue(Arrays.stream(parse(webcontentdao.getAll(token), WebContent[].class)).anyMatch(c -> emailcontentuuid.equals(c.getWebcontentuuid())));
	}

	@Test
	void contentAssignmentIsPosted() {
		WebContentAssignment assignment = new WebContentAssignment();
		assignment.setWebcontentassignmenttype("Item");
		UUID item = UUID.randomUUID();
		assignment.setItemuuidlist(Collections.singletonList(item));

		// Only an item list is given; the response must echo it and return an empty position list
		// rather than null.
		ObjectResponse<WebContentAssignment> response = webcontentassignmentdao.postWebContetAssignment(openSession(), assignment);
		assertEquals("OK", response.getStatus());
		assertNotNull(response.getData().getWebcontentassignmentuuid());
		assertEquals(item, response.getData().getItemuuidlist().get(0));
		assertTrue(response.getData().getPositionuuidlist().isEmpty());
	}

	@Test
	void formTemplateIsPostedItsPartsUpdatedAndRead() {
		Token token = openSession();
		FormTemplate template = new FormTemplate();
		template.setFormtemplatename("Signup");
		UUID templateuuid = formtemplatedao.post(token, template).getFormtemplateuuid();

		// Form, schema and model data are stored as raw strings and must come back verbatim from
		// getByUUID.
		formtemplatedao.updateFormData(token, templateuuid, "{\"fields\":[\"email\"]}");
		formtemplatedao.updateSchemaData(token, templateuuid, "{\"type\":\"object\"}");
		assertEquals(templateuuid, formtemplatedao.updateModelData(token, templateuuid, "{\"email\":\"\"}").getFormtemplateuuid());

		FormTemplate read = parse(formtemplatedao.getByUUID(token, templateuuid), FormTemplate.class);
		assertEquals("Signup", read.getFormtemplatename());
		assertEquals("{\"fields\":[\"email\"]}", read.getFormdata());
		assertEquals("{\"type\":\"object\"}", read.getSchemadata());
		assertEquals("{\"email\":\"\"}", read.getModeldata());
		// getAll is parsed into maps, so the uuid arrives as a JSON string and is compared as
		// text.
		assertTrue(Arrays.stream(parse(formtemplatedao.getAll(token), Map[].class)).anyMatch(t -> templateuuid.toString().equals(t.get("formtemplateuuid"))));
	}
}
