/*
 * Integration tests for blog articles with their web pages and media object, social shares,
 * hashtags, social media profiles and analytics accounts. Each test opens a session, posts model
 * objects through a DAO and finds them again by UUID, in single reads or in getAll lists parsed
 * from JSON. The hashtag test checks that a given tag text leads back to one UUID however it is
 * posted. The list tests check that postList returns the saved items with their UUIDs set.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.velroto.core.model.BlogArticle;
import net.velroto.core.model.BlogArticleResponse;
import net.velroto.core.model.GoogleAnalyticsAccount;
import net.velroto.core.model.Hashtag;
import net.velroto.core.model.MediaObject;
import net.velroto.core.model.ObjectResponse;
import net.velroto.core.model.Party;
import net.velroto.core.model.SocialMediaProfile;
import net.velroto.core.model.SocialShare;
import net.velroto.core.model.Token;
import net.velroto.core.model.WebPage;
import net.velroto.core.model.WebPageTemplate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class SocialDAOImplTest extends DaoTest {

	@Autowired
	BlogArticleDAO blogarticledao;
	@Autowired
	WebPageTemplateDAO webpagetemplatedao;
	@Autowired
	SocialShareDAO socialsharedao;
	@Autowired
	HashtagDAO hashtagdao;
	@Autowired
	SocialMediaProfileDAO socialmediaprofiledao;
	@Autowired
	GoogleAnalyticsAccountDAO googleanalyticsaccountdao;

	@Test
	void articleIsPostedWithItsPageAndMediaObjectAndRead() {
		Token token = openSession();
		BlogArticle article = new BlogArticle();
		article.setBlogarticlename("Launch");
		article.setHeadline("We launched");
		article.setAuthor(new Party());
		MediaObject video = new MediaObject();
		video.setContenturl("https://video.example.com/launch");
		article.setMediaobject(video);
		WebPage page = new WebPage();
		page.setWebpagename("launch");
		// The page template is picked from the stored templates by the state blogarticle. get()
		// throws if no template has that state.
		page.setWebpagetemplate(Arrays.stream(parse(webpagetemplatedao.getAll(token), WebPageTemplate[].class))
				.filter(t -> "blogarticle".equals(t.getState())).findFirst().get());
		// The page UUID compared below is read from this list after the post, so the test expects
		// post to set it on the page object it was given.
		article.setWebpages(new ArrayList<>(Collections.singletonList(page)));

		BlogArticleResponse response = blogarticledao.post(token, article);
		assertEquals("OK", response.getStatus());
		UUID articleuuid = response.getBlogarticle().getBlogarticleuuid();

		BlogArticle read = parse(blogarticledao.getByUUID(token, articleuuid), BlogArticle.class);
		assertEquals("We launched", read.getHeadline());
		assertEquals("https://video.example.com/launch", read.getMediaobject().getContenturl());
		WebPage readpage = read.getWebpages().get(0);
		assertEquals(article.getWebpages().get(0).getWebpageuuid(), readpage.getWebpageuuid());
		// The read page must point back to the article through its web content assignment.
		assertEquals(articleuuid, readpage.getWebcontentassignment().getBlogarticleuuid());
		assertTrue(Arrays.stream(parse(blogarticledao.getAll(token), BlogArticle[].class)).anyMatch(b -> articleuuid.equals(b.getBlogarticleuuid())));
	}

	@Test
	void socialShareIsPostedAndRead() {
		Token token = openSession();
		SocialShare share = new SocialShare();
		share.setLongurl("https://shop.example.com/products/1");
		share.setSocialmedianetwork("Twitter");
		ObjectResponse<SocialShare> response = socialsharedao.post(token, share);
		assertEquals("OK", response.getStatus());
		// The share's UUID is read from the data held in the ObjectResponse.
		UUID shareuuid = response.getData().getSocialshareuuid();

		assertEquals("Twitter", parse(socialsharedao.getByUUID(token, shareuuid), SocialShare.class).getSocialmedianetwork());
		assertTrue(Arrays.stream(parse(socialsharedao.getAll(token), SocialShare[].class)).anyMatch(s -> shareuuid.equals(s.getSocialshareuuid())));
	}

	@Test
	void hashtagIsPostedOnceAndListed() {
		Token token = openSession();
		Hashtag hashtag = new Hashtag();
		hashtag.setHashtag("launch-" + UUID.randomUUID());
		UUID hashtaguuid = hashtagdao.post(token, hashtag).getHashtaguuid();
		Hashtag again = new Hashtag();
		again.setHashtag(hashtag.getHashtag());
		// Posting the same text again, in a new object with no UUID, must return the first tag's
		// UUID instead of creating a new tag.
		assertEquals(hashtaguuid, hashtagdao.post(token, again).getHashtaguuid());
		Hashtag renamed = new Hashtag();
		renamed.setHashtag("other-" + UUID.randomUUID());
		// A second tag with different text gets its own UUID, which is stored on the object.
		renamed.setHashtaguuid(hashtagdao.post(token, renamed).getHashtaguuid());
		// The second tag's text is then changed to the first tag's text and posted with its own
		// UUID. The result of that post is not checked.
		renamed.setHashtag(hashtag.getHashtag());
		hashtagdao.post(token, renamed);
		// With its UUID cleared, the same text must still resolve to the first tag.
		renamed.setHashtaguuid(null);
		assertEquals(hashtaguuid, hashtagdao.post(token, renamed).getHashtaguuid());

		// After all of these posts, exactly one listed tag has the first tag's UUID.
		assertEquals(1, Arrays.stream(parse(hashtagdao.getAll(token), Hashtag[].class)).filter(h -> hashtaguuid.equals(h.getHashtaguuid())).count());
	}

	@Test
	void socialMediaProfilesArePostedAsAListAndListed() {
		Token token = openSession();
		SocialMediaProfile facebook = new SocialMediaProfile();
		facebook.setSocialmedianetwork("Facebook");
		SocialMediaProfile instagram = new SocialMediaProfile();
		instagram.setSocialmedianetwork("Instagram");

		// postList returns one profile per input, each with a UUID, and every one of them must
		// show up in getAll.
		List<SocialMediaProfile> posted = socialmediaprofiledao.postList(token, Arrays.asList(facebook, instagram));
		assertEquals(2, posted.size());
		List<SocialMediaProfile> listed = Arrays.asList(parse(socialmediaprofiledao.getAll(token), SocialMediaProfile[].class));
		for (SocialMediaProfile profile : posted) {
			assertTrue(listed.stream().anyMatch(p -> profile.getSocialmediaprofileuuid().equals(p.getSocialmediaprofileuuid())));
		}
		// With an unknown session, postList returns an empty list rather than throwing.
		assertTrue(socialmediaprofiledao.postList(unknownSession(), Arrays.asList(facebook)).isEmpty());
	}

	@Test
	void analyticsAccountsArePostedAsAListAndListed() {
		Token token = openSession();
		GoogleAnalyticsAccount shop = new GoogleAnalyticsAccount();
		shop.setTrackingid("UA-1");
		GoogleAnalyticsAccount blog = new GoogleAnalyticsAccount();
		blog.setTrackingid("UA-2");

		// Works the same way as the profile list: one account comes back per input, each must
		// carry a UUID, and each UUID must appear in getAll.
		List<GoogleAnalyticsAccount> posted = googleanalyticsaccountdao.postList(token, Arrays.asList(shop, blog));
		assertEquals(2, posted.size());
		List<GoogleAnalyticsAccount> listed = Arrays.asList(parse(googleanalyticsaccountdao.getAll(token), GoogleAnalyticsAccount[].class));
		for (GoogleAnalyticsAccount account : posted) {
			assertTrue(listed.stream().anyMatch(a -> account.getGoogleanalyticsaccountuuid().equals(a.getGoogleanalyticsaccountuuid())));
		}
	}
}
