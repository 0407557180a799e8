-- Brands, their colour palettes, colours and colour purposes; logos and their variations; images
-- and galleries; media objects; documents and folders.

CREATE TABLE brand (LIKE thing INCLUDING ALL);
CREATE TABLE colorpalette (LIKE thing INCLUDING ALL,
	branduuid uuid GENERATED ALWAYS AS ((data->>'branduuid')::uuid) STORED);
CREATE TABLE color (LIKE thing INCLUDING ALL,
	colorpaletteuuid uuid GENERATED ALWAYS AS ((data->>'colorpaletteuuid')::uuid) STORED);
CREATE TABLE brandcolorpurpose (LIKE thing INCLUDING ALL,
	branduuid uuid GENERATED ALWAYS AS ((data->>'branduuid')::uuid) STORED);
CREATE TABLE logo (LIKE thing INCLUDING ALL,
	branduuid uuid GENERATED ALWAYS AS ((data->>'branduuid')::uuid) STORED);
CREATE TABLE logovariation (LIKE thing INCLUDING ALL,
	logouuid uuid GENERATED ALWAYS AS ((data->>'logouuid')::uuid) STORED);
CREATE TABLE imagegallery (LIKE thing INCLUDING ALL);
CREATE TABLE image (LIKE thing INCLUDING ALL,
	imagegalleryuuid uuid GENERATED ALWAYS AS ((data->>'imagegalleryuuid')::uuid) STORED,
	itemuuid uuid GENERATED ALWAYS AS ((data->>'itemuuid')::uuid) STORED);
CREATE TABLE mediaobject (LIKE thing INCLUDING ALL);
CREATE TABLE documentfolder (LIKE thing INCLUDING ALL);
CREATE TABLE document (LIKE thing INCLUDING ALL,
	documentfolderuuid uuid GENERATED ALWAYS AS ((data->'folder'->>'documentfolderuuid')::uuid) STORED);

CREATE FUNCTION fn_colorpalette(p colorpalette) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT p.data || jsonb_build_object('colors', fn_children('color', 'colorpaletteuuid', p.uuid))
$$;

-- A brand as it is read: its colour purposes and the palette they take their colours from.
CREATE FUNCTION fn_brand(b brand) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT b.data || jsonb_build_object(
		'colorpurposes', fn_children('brandcolorpurpose', 'branduuid', b.uuid),
		'colorpalette', (SELECT fn_colorpalette(p) FROM colorpalette p WHERE p.branduuid = b.uuid ORDER BY p.created LIMIT 1))
$$;

CREATE FUNCTION fn_logo(l logo) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT l.data || jsonb_build_object('logovariations', fn_children('logovariation', 'logouuid', l.uuid))
$$;

CREATE FUNCTION proc_post_brand(intoken t_pgpmessage, inbranduuid t_uuid, inbrandname t_name, indescription t_descriptionshort,
	inownerpartyuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_brand', 'brand', 'branduuid', inbranduuid, jsonb_build_object('brandname', inbrandname,
		'description', indescription, 'ownerpartyuuid', inownerpartyuuid, 'status', instatus), 'brand')
$$;

-- One row a brand and purpose, holding the palette's colour of that hex value.
CREATE FUNCTION proc_post_brandcolorpurpose(intoken t_pgpmessage, inbranduuid t_uuid, incolorpaletteuuid t_uuid, inhex t_hexint,
	incolorpurposeid t_identity, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_brandcolorpurpose', 'brandcolorpurpose', 'brandcolorpurposeuuid',
		md5(inbranduuid || incolorpurposeid)::uuid::text, jsonb_build_object('branduuid', inbranduuid,
			'colorpurposeid', incolorpurposeid::int, 'status', instatus,
			'color', coalesce((SELECT data FROM color WHERE colorpaletteuuid::text = incolorpaletteuuid AND (data->>'hex')::bigint = inhex),
				jsonb_build_object('colorpaletteuuid', incolorpaletteuuid, 'hex', inhex))), 'colorpurpose')
$$;

CREATE FUNCTION proc_view_brand(intoken t_pgpmessage, inbranduuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_brand', 'brand', inbranduuid, 'fn_brand')
$$;

-- A brand as a website shows it: with its logos and their variations as well.
CREATE FUNCTION proc_view_website_brand(intoken t_pgpmessage, inbranduuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	WITH b AS (SELECT b.uuid, b.created, fn_brand(b) || jsonb_build_object('logos', (SELECT coalesce(jsonb_agg(fn_logo(l) ORDER BY l.created), '[]')
			FROM logo l WHERE l.branduuid = b.uuid)) AS brand
		FROM brand b, fn_session(intoken) s WHERE b.clientuuid = s.clientuuid)
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_website_brand', 'Unknown or ended session')
		WHEN inbranduuid IS NULL THEN (SELECT coalesce(json_agg(brand ORDER BY created), '[]') FROM b)
		ELSE coalesce((SELECT brand::json FROM b WHERE uuid::text = inbranduuid), fn_error('proc_view_website_brand', 'Not found')) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION proc_post_colorpalette(intoken t_pgpmessage, incolorpaletteuuid t_uuid, incolorpalettename t_name,
	incolorpalettedescription t_name, inbranduuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_colorpalette', 'colorpalette', 'colorpaletteuuid', incolorpaletteuuid, jsonb_build_object(
		'colorpalettename', incolorpalettename, 'colorpalettedescription', incolorpalettedescription,
		'branduuid', inbranduuid, 'status', instatus), 'colorpalette')
$$;

-- One row a palette and hex value, so posting a colour again updates it.
CREATE FUNCTION proc_post_color(intoken t_pgpmessage, incolorpaletteuuid t_uuid, inhex t_hexint, in_r t_shortcount, in_g t_shortcount,
	in_b t_shortcount, incolorname t_name, inhexcode t_code, inrgbcode t_code, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_color', 'color', 'coloruuid', md5(incolorpaletteuuid || inhex)::uuid::text, jsonb_build_object(
		'colorpaletteuuid', incolorpaletteuuid, 'hex', inhex, 'r', in_r, 'g', in_g, 'b', in_b, 'colorname', incolorname,
		'hexcode', inhexcode, 'rgbcode', inrgbcode, 'status', instatus), 'color')
$$;

CREATE FUNCTION proc_view_colorpalette(intoken t_pgpmessage, incolorpaletteuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_colorpalette', 'colorpalette', incolorpaletteuuid, 'fn_colorpalette')
$$;

CREATE FUNCTION proc_post_logo(intoken t_pgpmessage, inlogouuid t_uuid, inlogoname t_name, inbranduuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_logo', 'logo', 'logouuid', inlogouuid, jsonb_build_object('logoname', inlogoname,
		'branduuid', inbranduuid, 'status', instatus), 'logo')
$$;

CREATE FUNCTION proc_view_logo(intoken t_pgpmessage, inlogouuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_logo', 'logo', inlogouuid, 'fn_logo')
$$;

-- A variation of a logo: its image (a new one when it has no uuid) in one format, size and background.
CREATE FUNCTION proc_post_logovariation(insessiontoken t_pgpmessage, inimageuuid t_uuid, inname t_name, inurl t_urladdress,
	infilename t_descriptionshort, inlogouuid t_uuid, inimageformat t_imageformat, inimagesizetype t_imagesizetype,
	inimagebackgroundtype t_imagebackgroundtype, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	WITH i AS (SELECT coalesce(inimageuuid, gen_random_uuid()::text) AS imageuuid)
	SELECT fn_post(insessiontoken, 'proc_post_logovariation', 'logovariation', 'logovariationuuid',
		md5(inlogouuid || i.imageuuid)::uuid::text, jsonb_build_object('logouuid', inlogouuid,
			'image', jsonb_build_object('imageuuid', i.imageuuid, 'name', inname, 'url', inurl, 'filename', infilename),
			'imageformat', inimageformat, 'imagesizetype', inimagesizetype, 'imagebackgroundtype', inimagebackgroundtype,
			'status', instatus), 'logovariation')
	FROM i
$$;

-- An image of an item or of a gallery.
CREATE FUNCTION proc_post_image(insessiontoken t_pgpmessage, inimageuuid t_uuid, inname t_name, inurl t_urladdress,
	infilename t_descriptionshort, initemuuid t_uuid, inimagegalleryuuid t_uuid)
RETURNS TABLE (outimageuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_image'), 'image', 'imageuuid', inimageuuid, jsonb_build_object(
		'name', inname, 'url', inurl, 'filename', infilename, 'itemuuid', initemuuid,
		'imagegalleryuuid', inimagegalleryuuid))->>'imageuuid')::uuid
$$;

-- One row an image of the client.
CREATE FUNCTION proc_view_image(intoken t_pgpmessage, inimageuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view_rows(intoken, 'proc_view_image', 'image', inimageuuid)
$$;

CREATE FUNCTION proc_del_image(insessiontoken t_pgpmessage, inimageuuid t_uuid)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql AS $$
	SELECT * FROM fn_status(fn_delete(insessiontoken, 'proc_del_image', 'image', inimageuuid))
$$;

CREATE FUNCTION proc_post_imagegallery(insessiontoken t_pgpmessage, inimagegalleryuuid t_uuid, inimagegalleryname t_descriptionshort,
	indescription t_description)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql AS $$
	SELECT * FROM fn_status(fn_post(insessiontoken, 'proc_post_imagegallery', 'imagegallery', 'imagegalleryuuid', inimagegalleryuuid,
		jsonb_build_object('imagegalleryname', inimagegalleryname, 'description', indescription), 'imagegallery'))
$$;

CREATE FUNCTION fn_imagegallery(g imagegallery) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT g.data || jsonb_build_object('images', fn_children('image', 'imagegalleryuuid', g.uuid))
$$;

-- One row a gallery of the client with its images.
CREATE FUNCTION proc_view_imagegallery(intoken t_pgpmessage, inimagegalleryuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view_rows(intoken, 'proc_view_imagegallery', 'imagegallery', inimagegalleryuuid, 'fn_imagegallery')
$$;

CREATE FUNCTION proc_post_mediaobject(insessiontoken t_pgpmessage, inmediaobjectuuid t_uuid, inmediaobjecttype t_mediaobjecttype,
	incontenturl t_urladdress, inembedcode t_text, inreferenceid t_code, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_mediaobject', 'mediaobject', 'mediaobjectuuid', inmediaobjectuuid, jsonb_build_object(
		'mediaobjecttype', inmediaobjecttype, 'contenturl', incontenturl, 'embedcode', inembedcode,
		'referenceid', inreferenceid, 'lastchangetimestamp', now(), 'status', instatus), 'mediaobject')
$$;

CREATE FUNCTION proc_view_mediaobject(intoken t_pgpmessage, inmediaobjectuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_mediaobject', 'mediaobject', inmediaobjectuuid)
$$;

CREATE FUNCTION proc_post_documentfolder(insessiontoken t_pgpmessage, indocumentfolderuuid t_uuid,
	indocumentfoldername t_descriptionshort, indocumentfolderdescription t_description)
RETURNS TABLE (outdocumentfolderuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_documentfolder'), 'documentfolder', 'documentfolderuuid',
		indocumentfolderuuid, jsonb_build_object('documentfoldername', indocumentfoldername,
			'documentfolderdescription', indocumentfolderdescription, 'lastchangetimestamp', now()))->>'documentfolderuuid')::uuid
$$;

CREATE FUNCTION fn_documentfolder(f documentfolder) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT f.data || jsonb_build_object('documents', fn_children('document', 'documentfolderuuid', f.uuid))
$$;

CREATE FUNCTION proc_view_documentfolder(intoken t_pgpmessage, indocumentfolderuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_documentfolder', 'documentfolder', indocumentfolderuuid, 'fn_documentfolder')
$$;

-- Deletes the folder and the documents in it.
CREATE FUNCTION proc_del_documentfolder(insessiontoken t_pgpmessage, indocumentfolderuuid t_uuid)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql AS $$
	DELETE FROM document WHERE clientuuid = (fn_session(insessiontoken)).clientuuid AND documentfolderuuid::text = indocumentfolderuuid;
	SELECT * FROM fn_status(fn_delete(insessiontoken, 'proc_del_documentfolder', 'documentfolder', indocumentfolderuuid))
$$;

CREATE FUNCTION proc_post_document(insessiontoken t_pgpmessage, indocumentuuid t_uuid, indocumenttype t_documenttype,
	indocumentname t_descriptionshort, indocumentdescription t_text, inhtml t_text, instatus t_status, indocumentfolderuuid t_uuid,
	inowneruuid t_uuid)
RETURNS TABLE (outdocumentuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_document'), 'document', 'documentuuid', indocumentuuid, jsonb_build_object(
		'documenttype', indocumenttype, 'documentname', indocumentname, 'documentdescription', indocumentdescription,
		'html', inhtml, 'status', instatus, 'lastchangetimestamp', now(),
		'folder', jsonb_build_object('documentfolderuuid', indocumentfolderuuid),
		'owner', jsonb_build_object('partyuuid', inowneruuid)))->>'documentuuid')::uuid
$$;

CREATE FUNCTION proc_view_document(intoken t_pgpmessage, indocumentuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_document', 'document', indocumentuuid)
$$;

CREATE FUNCTION proc_del_document(insessiontoken t_pgpmessage, indocumentuuid t_uuid)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql AS $$
	SELECT * FROM fn_status(fn_delete(insessiontoken, 'proc_del_document', 'document', indocumentuuid))
$$;
