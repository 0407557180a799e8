/*
 * Integration tests for the brand, colour palette, logo, image, gallery, media object and document
 * DAOs. Each test gets a token from openSession and passes it to every DAO call. Most DAO methods
 * return JSON strings, which the tests turn into model objects or JsonObject trees with parse and
 * then check field by field. A few DAO methods return typed responses, whose getStatus is compared
 * with "OK" or "ERROR". Tests that write rows find them again by UUID, in single reads or in
 * getAll results, so rows left by other tests do not disturb them. The last test repeats some of
 * the calls with a token from unknownSession and checks that each one reports an error.
 */
package net.velroto.core.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import net.velroto.core.model.Brand;
import net.velroto.core.model.BrandResponse;
import net.velroto.core.model.Color;
import net.velroto.core.model.ColorPalette;
import net.velroto.core.model.ColorPurpose;
import net.velroto.core.model.Document;
import net.velroto.core.model.DocumentFolder;
import net.velroto.core.model.Image;
import net.velroto.core.model.ImageGallery;
import net.velroto.core.model.Logo;
import net.velroto.core.model.LogoVariation;
import net.velroto.core.model.MediaObject;
import net.velroto.core.model.MediaObjectResponse;
import net.velroto.core.model.Party;
import net.velroto.core.model.Response;
import net.velroto.core.model.Token;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MediaDAOImplTest extends DaoTest {

	/**
	 * The DAOs under test are injected by Spring from the test's application context.
	 */
	@Autowired
	BrandDAO branddao;
	@Autowired
	ColorPaletteDAO colorpalettedao;
	@Autowired
	LogoDAO logodao;
	@Autowired
	ImageDAO imagedao;
	@Autowired
	ImageGalleryDAO imagegallerydao;
	@Autowired
	MediaObjectDAO mediaobjectdao;
	@Autowired
	DocumentDAO documentdao;
	@Autowired
	DocumentFolderDAO documentfolderdao;

	/**
	 * Builds an unsaved colour for the given palette from a hex code string such as "#000080".
	 * Every colour made here is named Navy, and the brand test relies on that name when it reads a
	 * colour back through a colour purpose.
	 */
	static Color color(UUID paletteuuid, String hexcode) {
		Color color = new Color();
		color.setColorpaletteuuid(paletteuuid);
		color.setHexcode(hexcode);
		color.setColorname("Navy");
		return color;
	}

	/**
	 * Posts a palette named Main and returns it as stored. postColorPalette answers with JSON
	 * whose colorpalette member holds the saved palette, and re-parsing that member yields the
	 * server-assigned colorpaletteuuid. The palette test passes null for branduuid, so the palette
	 * is then not tied to a brand.
	 */
	ColorPalette palette(Token token, UUID branduuid) {
		ColorPalette palette = new ColorPalette();
		palette.setColorpalettename("Main");
		palette.setBranduuid(branduuid);
		JsonObject posted = parse(colorpalettedao.postColorPalette(token, palette), JsonObject.class);
		return parse(posted.get("colorpalette").toString(), ColorPalette.class);
	}

	@Test
	void brandIsPostedWithAColourPurposeAndRead() {
		Token token = openSession();
		Brand brand = new Brand();
		brand.setBrandname("Acme");
		// The brand's UUID is taken from the response. The second post below reuses this same
		// brand object, and the reads that follow look it up by this UUID, so that post must
		// update this brand rather than add another one.
		BrandResponse response = branddao.post(token, brand);
		assertEquals("OK", response.getStatus());
		UUID branduuid = response.getBrand().getBranduuid();

		ColorPalette palette = palette(token, branduuid);
		colorpalettedao.postColor(token, color(palette.getColorpaletteuuid(), "#000080"));
		ColorPurpose purpose = new ColorPurpose();
		// The purpose names its colour only by the number 0x000080, the numeric form of the
		// "#000080" posted into the palette. The assertions below expect it to come back carrying
		// that palette colour's name, Navy.
		purpose.setColorpurposeid(1);
		Color navy = new Color();
		navy.setHex(0x000080L);
		purpose.setColor(navy);
		brand.setColorpalette(palette);
		brand.setColorpurposes(Collections.singletonList(purpose));
		assertEquals("OK", branddao.post(token, brand).getStatus());

		Brand read = parse(branddao.getByUUID(token, branduuid), Brand.class);
		assertEquals("Acme", read.getBrandname());
		assertEquals("Navy", read.getColorpurposes().get(0).getColor().getColorname());
		assertEquals(palette.getColorpaletteuuid(), read.getColorpalette().getColorpaletteuuid());
		// The brand must appear in the general list and also through both website read paths, and
		// the website read must also carry the colour purpose.
		assertTrue(Arrays.stream(parse(branddao.getAll(token), Brand[].class)).anyMatch(b -> branduuid.equals(b.getBranduuid())));
		assertEquals("Navy", parse(branddao.getWebsiteBrandByUUID(token, branduuid), Brand.class).getColorpurposes().get(0).getColor().getColorname());
		assertTrue(Arrays.stream(parse(branddao.getAllWebsiteBrands(token), Brand[].class)).anyMatch(b -> branduuid.equals(b.getBranduuid())));
	}

	@Test
	void paletteAndColourArePostedAndRead() {
		Token token = openSession();
		ColorPalette palette = palette(token, null);
		JsonObject posted = parse(colorpalettedao.postColor(token, color(palette.getColorpaletteuuid(), "#1A2B3C")), JsonObject.class);
		// The response gives the colour's hex as a number: "#1A2B3C" comes back as 0x1A2B3C, which
		// is 1715004.
		assertEquals(0x1A2B3C, posted.getAsJsonObject("color").get("hex").getAsLong());
		// The same hex code is posted into the palette a second time, yet the read below expects
		// the palette to hold exactly one colour.
		colorpalettedao.postColor(token, color(palette.getColorpaletteuuid(), "#1A2B3C"));

		ColorPalette read = parse(colorpalettedao.getByUUID(token, palette.getColorpaletteuuid()), ColorPalette.class);
		assertEquals(1, read.getColors().size());
		assertEquals("#1A2B3C", read.getColors().get(0).getHexcode());
		assertTrue(Arrays.stream(parse(colorpalettedao.getAll(token), ColorPalette[].class))
				.anyMatch(p -> palette.getColorpaletteuuid().equals(p.getColorpaletteuuid())));
	}

	@Test
	void logoAndVariationArePostedAndRead() {
		Token token = openSession();
		Logo logo = new Logo();
		logo.setLogoname("Wordmark");
		// postLogo answers with JSON whose logo member is the stored logo, so two parses are
		// needed to reach the assigned UUID.
		UUID logouuid = parse(parse(logodao.postLogo(token, logo), JsonObject.class).get("logo").toString(), Logo.class).getLogouuid();
		LogoVariation variation = new LogoVariation();
		variation.setLogouuid(logouuid);
		Image image = new Image();
		image.setUrl("https://cdn.example.com/logo.svg");
		variation.setImage(image);
		variation.setImageformat("SVG");
		// The variation is linked to its logo only through logouuid and is posted through the
		// image DAO. The logo read below expects both the variation's format and its image URL to
		// come back.
		imagedao.postLogoVariation(token, variation);

		Logo read = parse(logodao.getByUUID(token, logouuid), Logo.class);
		assertEquals("Wordmark", read.getLogoname());
		assertEquals("SVG", read.getLogovariations().get(0).getImageformat());
		assertEquals("https://cdn.example.com/logo.svg", read.getLogovariations().get(0).getImage().getUrl());
		assertTrue(Arrays.stream(parse(logodao.getAll(token), Logo[].class)).anyMatch(l -> logouuid.equals(l.getLogouuid())));
	}

	@Test
	void imageIsPostedIntoAGalleryListedAndDeleted() {
		Token token = openSession();
		ImageGallery gallery = new ImageGallery();
		// The test chooses the gallery UUID itself, so it can find the gallery in getAll without
		// reading the UUID from a response.
		gallery.setImagegalleryuuid(UUID.randomUUID());
		gallery.setImagegalleryname("Products");
		assertEquals("OK", imagegallerydao.post(token, gallery).getStatus());
		Image image = new Image();
		image.setName("Front");
		// postImage returns the image with its new UUID. The gallery argument places the image in
		// that gallery, as the listing below checks.
		UUID imageuuid = imagedao.postImage(token, gallery, image).getImageuuid();

		assertTrue(imagedao.getAll(token).stream().anyMatch(i -> imageuuid.equals(i.getImageuuid())));
		ImageGallery listed = imagegallerydao.getAll(token).stream()
				.filter(g -> gallery.getImagegalleryuuid().equals(g.getImagegalleryuuid())).findFirst().get();
		// get(0) assumes that the newly made gallery holds only this image.
		assertEquals(imageuuid, listed.getImages().get(0).getImageuuid());

		// The first delete succeeds. Deleting the same image a second time must report ERROR
		// rather than a quiet OK.
		assertEquals("OK", imagedao.deleteByUUID(token, image).getStatus());
		assertEquals("ERROR", imagedao.deleteByUUID(token, image).getStatus());
		assertTrue(imagedao.getAll(token).stream().noneMatch(i -> imageuuid.equals(i.getImageuuid())));
	}

	@Test
	void mediaObjectIsPostedAndRead() {
		Token token = openSession();
		MediaObject mediaobject = new MediaObject();
		mediaobject.setMediaobjecttype("Video");
		mediaobject.setContenturl("https://video.example.com/1");
		MediaObjectResponse response = mediaobjectdao.post(token, mediaobject);
		UUID mediaobjectuuid = response.getMediaobject().getMediaobjectuuid();

		assertEquals("https://video.example.com/1", parse(mediaobjectdao.getByUUID(token, mediaobjectuuid), MediaObject.class).getContenturl());
		assertTrue(Arrays.stream(parse(mediaobjectdao.getAll(token), MediaObject[].class)).anyMatch(m -> mediaobjectuuid.equals(m.getMediaobjectuuid())));
	}

	@Test
	void folderAndDocumentArePostedReadAndDeleted() {
		Token token = openSession();
		DocumentFolder folder = new DocumentFolder();
		folder.setDocumentfoldername("Contracts");
		// The folder UUID comes from the post's return value. Both documents are linked through
		// this same folder object, and the later count of two documents depends on that link.
		UUID folderuuid = documentfolderdao.post(token, folder).getDocumentfolderuuid();
		Document document = new Document();
		document.setDocumentname("Terms");
		document.setHtml("<p>Terms</p>");
		document.setFolder(folder);
		document.setOwner(new Party());
		UUID documentuuid = documentdao.post(token, document).getDocumentuuid();
		Document other = new Document();
		other.setDocumentname("Privacy");
		other.setFolder(folder);
		other.setOwner(new Party());
		// The return value is ignored here, but the last assertion reads other.getDocumentuuid().
		// The test therefore relies on post writing the new UUID into the object it was given.
		documentdao.post(token, other);

		assertEquals("<p>Terms</p>", parse(documentdao.getByUUID(token, documentuuid), Document.class).getHtml());
		assertEquals(2, parse(documentfolderdao.getByUUID(token, folderuuid), DocumentFolder.class).getDocuments().size());

		// Deleting one document must drop the folder's document count from 2 to 1.
		assertEquals("OK", documentdao.deleteByUUID(token, document).getStatus());
		assertTrue(Arrays.stream(parse(documentdao.getAll(token), Document[].class)).noneMatch(d -> documentuuid.equals(d.getDocumentuuid())));
		assertEquals(1, parse(documentfolderdao.getByUUID(token, folderuuid), DocumentFolder.class).getDocuments().size());

		// After the folder is deleted, reading the remaining document yields an error Response
		// instead of a document, so the delete also removes the documents still in the folder.
		assertEquals("OK", documentfolderdao.deleteByUUID(token, folder).getStatus());
		assertTrue(Arrays.stream(parse(documentfolderdao.getAll(token), DocumentFolder[].class)).noneMatch(f -> folderuuid.equals(f.getDocumentfolderuuid())));
		assertEquals("ERROR", parse(documentdao.getByUUID(token, other.getDocumentuuid()), Response.class).getStatus());
	}

	@Test
	void unknownSessionIsRefused() {
		// A token for a session that does not exist. The first three calls must return status
		// ERROR. The media object list is parsed as a Response and is checked only for a non-null
		// message.
		Token token = unknownSession();
		assertEquals("ERROR", branddao.post(token, new Brand()).getStatus());
		assertEquals("ERROR", parse(logodao.getAll(token), Response.class).getStatus());
		assertEquals("ERROR", imagedao.deleteByUUID(token, new Image()).getStatus());
		assertNotNull(parse(mediaobjectdao.getAll(token), Response.class).getMessage());
	}
}
