-- Websites, their contacts and analytics assignments; web pages, page and content templates, web
-- content and its assignments, page clicks; form templates.

CREATE TABLE website (LIKE thing INCLUDING ALL);
CREATE TABLE websitegoogleanalyticsaccountassignment (LIKE thing INCLUDING ALL,
	deviceuuid uuid GENERATED ALWAYS AS ((data->>'deviceuuid')::uuid) STORED);
CREATE TABLE webpagetemplate (LIKE thing INCLUDING ALL);
CREATE TABLE webcontenttemplate (LIKE thing INCLUDING ALL);
CREATE TABLE webpage (LIKE thing INCLUDING ALL,
	deviceuuid uuid GENERATED ALWAYS AS ((data->>'deviceuuid')::uuid) STORED);
CREATE TABLE webcontent (LIKE thing INCLUDING ALL,
	webpageuuid uuid GENERATED ALWAYS AS ((data->>'webpageuuid')::uuid) STORED,
	emailtemplateuuid uuid GENERATED ALWAYS AS ((data->>'emailtemplateuuid')::uuid) STORED,
	messageuuid uuid GENERATED ALWAYS AS ((data->>'messageuuid')::uuid) STORED);
CREATE TABLE webcontentassignment (LIKE thing INCLUDING ALL,
	webpageuuid uuid GENERATED ALWAYS AS ((data->>'webpageuuid')::uuid) STORED);
CREATE TABLE webpageclick (LIKE thing INCLUDING ALL,
	webpageuuid uuid GENERATED ALWAYS AS ((data->>'webpageuuid')::uuid) STORED);
CREATE TABLE formtemplate (LIKE thing INCLUDING ALL);

-- A website as it is read: its posted fields with its contacts, analytics assignments and pages.
CREATE FUNCTION fn_website(w website) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT w.data || jsonb_build_object(
		'telephone', fn_children('telephone', 'deviceuuid', w.uuid),
		'emailaddress', fn_children('emailaddress', 'deviceuuid', w.uuid),
		'address', fn_children('address', 'deviceuuid', w.uuid),
		'websitegoogleanalyticsaccountassignment', fn_children('websitegoogleanalyticsaccountassignment', 'deviceuuid', w.uuid),
		'webpages', fn_children('webpage', 'deviceuuid', w.uuid))
$$;

CREATE FUNCTION proc_post_website(insessiontoken t_pgpmessage, indeviceuuid t_uuid, inname t_descriptionshort, instatus t_status,
	inwebpagetitle t_text, inwebpagedescription t_text, inbranduuid t_uuid, infootercontentuuid t_uuid, indefaultwebpageuuid t_uuid,
	inloginwebpageuuid t_uuid, inpasswordresetmessageuuid t_uuid, ininvoicemessageuuid t_uuid)
RETURNS TABLE (outdeviceuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_website'), 'website', 'deviceuuid', indeviceuuid, jsonb_build_object(
		'name', inname, 'status', instatus, 'webpagetitle', inwebpagetitle, 'webpagedescription', inwebpagedescription,
		'brand', jsonb_build_object('branduuid', inbranduuid), 'footer', jsonb_build_object('webcontentuuid', infootercontentuuid),
		'defaultwebpage', jsonb_build_object('webpageuuid', indefaultwebpageuuid),
		'loginwebpage', jsonb_build_object('webpageuuid', inloginwebpageuuid),
		'passwordresetemail', jsonb_build_object('messageuuid', inpasswordresetmessageuuid),
		'invoiceemail', jsonb_build_object('messageuuid', ininvoicemessageuuid),
		'lastchangetimestamp', now()))->>'deviceuuid')::uuid
$$;

CREATE FUNCTION proc_view_website(intoken t_pgpmessage, indeviceuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_website', 'website', indeviceuuid, 'fn_website')
$$;

-- What a front end needs to start the website, asked for before it has a session.
CREATE FUNCTION proc_view_website_config(indeviceuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT fn_website(w)::json FROM website w WHERE w.uuid::text = indeviceuuid),
		fn_error('proc_view_website_config', 'Not found'))
$$;

CREATE FUNCTION proc_post_website_address(insessiontoken t_pgpmessage, indeviceuuid t_uuid, incontactpurposetypecode t_contactpurposetype,
	inaddressuuid t_uuid, inaddressline1 t_address, inaddressline2 t_address, inaddressline3 t_address, incityname t_city,
	instatename t_name, inpostalcode t_postalcode, incountrycode2 t_code2, instatecode t_code, instatus t_status)
RETURNS TABLE (outaddressuuid uuid) LANGUAGE sql AS $$
	SELECT fn_post_address(insessiontoken, 'proc_post_website_address', jsonb_build_object('deviceuuid', indeviceuuid),
		incontactpurposetypecode, inaddressuuid, inaddressline1, inaddressline2, inaddressline3, incityname, instatename,
		inpostalcode, incountrycode2, instatecode, instatus)
$$;

CREATE FUNCTION proc_post_website_emailaddress(insessiontoken t_pgpmessage, indeviceuuid t_uuid, incontactpurposetypecode t_contactpurposetype,
	inemailuuid t_uuid, inemailaddress t_emailaddress, instatus t_status)
RETURNS TABLE (outemailuuid uuid) LANGUAGE sql AS $$
	SELECT fn_post_emailaddress(insessiontoken, 'proc_post_website_emailaddress', jsonb_build_object('deviceuuid', indeviceuuid),
		incontactpurposetypecode, inemailuuid, inemailaddress, instatus)
$$;

CREATE FUNCTION proc_post_website_telelphone(insessiontoken t_pgpmessage, indeviceuuid t_uuid, incontactpurposetypecode t_contactpurposetype,
	incontactmethodtypecode t_contactmethodtype, intelephoneuuid t_uuid, initucountrycode t_phonenumbercountrycode,
	inareacode t_phonenumberareacode, intelephonenumber t_phonenumberlocal, inextensionnumber t_phonenumberextension,
	incompletenumber t_phonenumbercomplete, instatus t_status)
RETURNS TABLE (outtelephoneuuid uuid) LANGUAGE sql AS $$
	SELECT fn_post_telephone(insessiontoken, 'proc_post_website_telelphone', jsonb_build_object('deviceuuid', indeviceuuid),
		incontactpurposetypecode, incontactmethodtypecode, intelephoneuuid, initucountrycode, inareacode, intelephonenumber,
		inextensionnumber, incompletenumber, instatus)
$$;

-- One row a website and analytics account, so posting the website again updates it.
CREATE FUNCTION proc_post_websitegoogleanalyticsassignment(insessiontoken t_pgpmessage, indeviceuuid t_uuid,
	ingoogleanalyticsaccountuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_websitegoogleanalyticsassignment', 'websitegoogleanalyticsaccountassignment',
		'websitegoogleanalyticsaccountassignmentuuid', md5(indeviceuuid || ingoogleanalyticsaccountuuid)::uuid::text,
		jsonb_build_object('deviceuuid', indeviceuuid, 'status', instatus,
			'googleanalyticsaccount', jsonb_build_object('googleanalyticsaccountuuid', ingoogleanalyticsaccountuuid)),
		'websitegoogleanalyticsaccountassignment')
$$;

-- The page template's fields are stored under WebPageTemplate's names; url is its templateurl.
CREATE FUNCTION proc_post_webpagetemplate(insessiontoken t_pgpmessage, inwebpagetemplateuuid t_uuid, inwebpagetemplatename t_descriptionshort,
	inwebpagetemplatetitle t_text, inwebpagetemplatedescription t_text, inurl t_descriptionshort, inurlparams t_descriptionshort,
	inmenuitem t_flag, inlinkname t_descriptionshort, inicon t_name, insequence t_identity, inparentuuid t_uuid,
	initemuuid t_uuid, indeviceuuid t_uuid)
RETURNS TABLE (outwebpagetemplateuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_webpagetemplate'), 'webpagetemplate', 'webpagetemplateuuid',
		inwebpagetemplateuuid, jsonb_build_object('webpagetemplatename', inwebpagetemplatename,
			'webpagetemplatetitle', inwebpagetemplatetitle, 'webpagetemplatedescription', inwebpagetemplatedescription,
			'templateurl', inurl, 'urlparams', inurlparams, 'menuitem', inmenuitem, 'linkname', inlinkname, 'icon', inicon,
			'sequence', insequence, 'parentuuid', inparentuuid, 'itemuuid', initemuuid, 'deviceuuid', indeviceuuid,
			'status', 'Active'))->>'webpagetemplateuuid')::uuid
$$;

CREATE FUNCTION proc_view_webpagetemplate(intoken t_pgpmessage, t_uuid, inwebpagetemplateuuid t_uuid DEFAULT NULL)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_webpagetemplate', 'webpagetemplate', inwebpagetemplateuuid)
$$;

CREATE FUNCTION proc_view_webcontentemplate(intoken t_pgpmessage, t_uuid, inwebcontenttemplateuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_webcontentemplate', 'webcontenttemplate', inwebcontenttemplateuuid)
$$;

-- A web page as it is read: its posted fields, its template with the template's settings, its web
-- content in sequence and its content assignment.
CREATE FUNCTION fn_webpage(p webpage) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT p.data || jsonb_build_object(
		'webpagetemplate', t.data,
		'templateurl', t.data->'templateurl',
		'templatefolder', t.data->'templatefolder',
		'abstractstate', t.data->'abstractstate',
		'webcontent', (SELECT coalesce(jsonb_agg(c.data ORDER BY c.data->>'sequence', c.created), '[]') FROM webcontent c WHERE c.webpageuuid = p.uuid),
		'webcontentassignment', (SELECT a.data FROM webcontentassignment a WHERE a.webpageuuid = p.uuid ORDER BY a.created DESC LIMIT 1))
	FROM (SELECT (SELECT data FROM webpagetemplate WHERE uuid::text = p.data->'webpagetemplate'->>'webpagetemplateuuid') AS data) t
$$;

-- A posted page is answered as it is read, with its stored content.
CREATE FUNCTION proc_post_webpage(insessiontoken t_pgpmessage, inwebpageuuid t_uuid, inwebpagename t_descriptionshort,
	inwebpagetitle t_text, inwebpagedescription t_text, inurl t_descriptionshort, inmenuitem t_flag, inlinkname t_descriptionshort,
	inicon t_name, insequence t_identity, inrequireslogin t_flag, inlayoutoptions t_json, inparentuuid t_uuid, inimageuuid t_uuid,
	initemuuid t_uuid, inblogarticleuuid t_uuid, ineventuuid t_uuid, indeviceuuid t_uuid, inwebpagetemplateuuid t_uuid,
	inhashtaglist text[], instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT CASE WHEN answer->>'status' = 'OK' THEN json_build_object('status', 'OK', 'source', 'proc_post_webpage', 'data',
		fn_webpage(jsonb_populate_record(NULL::webpage, jsonb_build_object('uuid', answer->'data'->'webpageuuid', 'data', answer->'data'))))
		ELSE answer END
	FROM fn_post(insessiontoken, 'proc_post_webpage', 'webpage', 'webpageuuid', inwebpageuuid, jsonb_build_object(
		'webpagename', inwebpagename, 'webpagetitle', inwebpagetitle, 'webpagedescription', inwebpagedescription,
		'url', inurl, 'menuitem', inmenuitem, 'linkname', inlinkname, 'icon', inicon, 'sequence', insequence,
		'requireslogin', inrequireslogin, 'layoutoptions', inlayoutoptions::jsonb, 'parentuuid', inparentuuid,
		'image', jsonb_build_object('imageuuid', inimageuuid), 'itemuuid', initemuuid, 'blogarticleuuid', inblogarticleuuid,
		'eventuuid', ineventuuid, 'deviceuuid', indeviceuuid,
		'webpagetemplate', jsonb_build_object('webpagetemplateuuid', inwebpagetemplateuuid),
		'hashtags', fn_refs('hashtag', inhashtaglist),
		'status', instatus), 'data') answer
$$;

-- With a page uuid that page; else the client's pages, of one website when a device uuid is given.
CREATE FUNCTION proc_view_webpage(intoken t_pgpmessage, indeviceuuid t_uuid, inwebpageuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_webpage', 'Unknown or ended session')
		WHEN inwebpageuuid IS NULL THEN (SELECT coalesce(json_agg(fn_webpage(p) ORDER BY p.created), '[]') FROM webpage p
			WHERE p.clientuuid = s.clientuuid AND (indeviceuuid IS NULL OR p.deviceuuid::text = indeviceuuid))
		ELSE coalesce((SELECT fn_webpage(p)::json FROM webpage p WHERE p.clientuuid = s.clientuuid AND p.uuid::text = inwebpageuuid),
			fn_error('proc_view_webpage', 'Not found')) END
	FROM fn_session(intoken) s
$$;

-- The client's pages whose template is for the named state.
CREATE FUNCTION proc_view_webpage_by_state(intoken t_pgpmessage, instate t_name)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_webpage_by_state', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(p.page ORDER BY p.created), '[]') FROM (SELECT fn_webpage(w) AS page, w.created FROM webpage w
			WHERE w.clientuuid = s.clientuuid) p WHERE p.page->'webpagetemplate'->>'state' = instate) END
	FROM fn_session(intoken) s
$$;

-- One row a menu page of the client, of one website when a device uuid is given, in sequence.
CREATE FUNCTION proc_view_website_menu(intoken t_pgpmessage, indeviceuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_error('proc_view_website_menu', 'Unknown or ended session') FROM fn_session(intoken) s WHERE s.sessionuuid IS NULL
	UNION ALL
	(SELECT fn_webpage(p)::json FROM fn_session(intoken) s JOIN webpage p ON p.clientuuid = s.clientuuid
	WHERE (p.data->>'menuitem')::boolean AND (indeviceuuid IS NULL OR p.deviceuuid::text = indeviceuuid)
	ORDER BY p.data->>'sequence', p.created)
$$;

-- A click on a page within the session.
CREATE FUNCTION proc_post_webpage_click_stream_click(insessiontoken t_pgpmessage, inwebpageuuid t_uuid)
RETURNS TABLE (outstatus text) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_webpage_click_stream_click', 'webpageclick', 'webpageclickuuid', NULL,
		jsonb_build_object('webpageuuid', inwebpageuuid, 'sessionuuid', split_part(insessiontoken, ',', 1), 'clicktimestamp', now()),
		'webpageclick')->>'status'
$$;

-- Web content of a page, email template or message (parent); it keeps its template as it stands.
CREATE FUNCTION fn_post_webcontent(intoken text, source text, parent jsonb, inwebcontentuuid text, inwebcontentname text,
	inwebcontenttemplateuuid text, inmodeldata json, insequence text, instatus text)
RETURNS jsonb LANGUAGE sql AS $$
	SELECT fn_store(fn_clientuuid(intoken, source), 'webcontent', 'webcontentuuid', inwebcontentuuid, parent || jsonb_build_object(
		'webcontentname', inwebcontentname, 'webcontenttemplateuuid', inwebcontenttemplateuuid,
		'webcontenttemplate', (SELECT data FROM webcontenttemplate WHERE uuid::text = inwebcontenttemplateuuid),
		'modeldata', inmodeldata::jsonb, 'sequence', insequence, 'status', instatus))
$$;

CREATE FUNCTION proc_post_webcontent(insessiontoken t_pgpmessage, inwebcontentuuid t_uuid, inwebcontentname t_name,
	inwebcontenttemplateiduuid t_uuid, initemuuid t_uuid, inblogarticleuuid t_uuid, inwebpageuuid t_uuid, insequence t_identity,
	inmodeldata t_json, instatus t_status)
RETURNS TABLE (outwebcontentuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_post_webcontent(insessiontoken, 'proc_post_webcontent', jsonb_build_object('itemuuid', initemuuid,
		'blogarticleuuid', inblogarticleuuid, 'webpageuuid', inwebpageuuid), inwebcontentuuid, inwebcontentname,
		inwebcontenttemplateiduuid, inmodeldata, insequence, instatus)->>'webcontentuuid')::uuid
$$;

-- Replaces the model data of the client's web content; NULL when there is none with that uuid.
CREATE FUNCTION proc_post_webcontent(insessiontoken t_pgpmessage, inwebcontentuuid t_uuid, inmodeldata t_json)
RETURNS TABLE (outwebcontentuuid uuid) LANGUAGE sql AS $$
	WITH updated AS (UPDATE webcontent SET data = data || jsonb_build_object('modeldata', inmodeldata::jsonb)
		WHERE clientuuid = fn_clientuuid(insessiontoken, 'proc_post_webcontent') AND uuid::text = inwebcontentuuid RETURNING uuid)
	SELECT (SELECT uuid FROM updated)
$$;

CREATE FUNCTION proc_post_emailwebcontent(insessiontoken t_pgpmessage, inwebcontentuuid t_uuid, inwebcontentname t_name,
	inwebcontenttemplateiduuid t_uuid, inmodeldata t_json, initemuuid t_uuid, inmessageuuid t_uuid, insequence t_identity,
	instatus t_status)
RETURNS TABLE (outwebcontentuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_post_webcontent(insessiontoken, 'proc_post_emailwebcontent', jsonb_build_object('itemuuid', initemuuid,
		'messageuuid', inmessageuuid), inwebcontentuuid, inwebcontentname, inwebcontenttemplateiduuid, inmodeldata,
		insequence, instatus)->>'webcontentuuid')::uuid
$$;

CREATE FUNCTION proc_view_webcontent(intoken t_pgpmessage, t_uuid, inwebcontentuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_webcontent', 'webcontent', inwebcontentuuid)
$$;

CREATE FUNCTION proc_view_webpagewebcontent(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_webpagewebcontent', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(c.data ORDER BY c.created), '[]') FROM webcontent c
			WHERE c.clientuuid = s.clientuuid AND c.webpageuuid IS NOT NULL) END
	FROM fn_session(intoken) s
$$;

-- The content of emails: of email templates and of email messages.
CREATE FUNCTION proc_view_emailtemplatewebcontent(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_emailtemplatewebcontent', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(c.data ORDER BY c.created), '[]') FROM webcontent c
			WHERE c.clientuuid = s.clientuuid AND (c.emailtemplateuuid IS NOT NULL OR c.messageuuid IS NOT NULL)) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION proc_post_webcontentassignment(insessiontoken t_pgpmessage, inwebcontentassignmentuuid t_uuid,
	inwebcontentassignmenttype t_webcontentassignmenttype, initemuuid t_uuid, initemuuidlist uuid[], initemcategoryuuid t_uuid,
	initemcategoryuuidlist uuid[], inblogarticleuuid t_uuid, inblogarticleuuidlist uuid[], inpositionuuid t_uuid,
	inpositionuuidlist uuid[], inwebcontentuuid t_uuid, inwebpageuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_webcontentassignment', 'webcontentassignment', 'webcontentassignmentuuid',
		inwebcontentassignmentuuid, jsonb_build_object('webcontentassignmenttype', inwebcontentassignmenttype,
			'itemuuid', initemuuid, 'itemuuidlist', to_jsonb(initemuuidlist), 'itemcategoryuuid', initemcategoryuuid,
			'itemcategoryuuidlist', to_jsonb(initemcategoryuuidlist), 'blogarticleuuid', inblogarticleuuid,
			'blogarticleuuidlist', to_jsonb(inblogarticleuuidlist), 'positionuuid', inpositionuuid,
			'positionuuidlist', to_jsonb(inpositionuuidlist), 'webcontentuuid', inwebcontentuuid,
			'webpageuuid', inwebpageuuid, 'status', instatus), 'data')
$$;

CREATE FUNCTION proc_post_formtemplate(intoken t_pgpmessage, informtemplateuuid t_uuid, informtemplatename t_name)
RETURNS TABLE (outformtemplateuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(intoken, 'proc_post_formtemplate'), 'formtemplate', 'formtemplateuuid', informtemplateuuid,
		jsonb_build_object('formtemplatename', informtemplatename))->>'formtemplateuuid')::uuid
$$;

-- Replaces the given data parts (form, schema, model) of the client's form template; NULL when
-- there is none with that uuid.
CREATE FUNCTION proc_post_formtemplate(intoken t_pgpmessage, informtemplateuuid t_uuid, informdata t_json, inschemadata t_json,
	inmodeldata t_json)
RETURNS TABLE (outformtemplateuuid uuid) LANGUAGE sql AS $$
	WITH updated AS (UPDATE formtemplate SET data = data || (SELECT coalesce(jsonb_object_agg(k, v), '{}')
			FROM (VALUES ('formdata', informdata::jsonb), ('schemadata', inschemadata::jsonb), ('modeldata', inmodeldata::jsonb)) d(k, v)
			WHERE v IS NOT NULL)
		WHERE clientuuid = fn_clientuuid(intoken, 'proc_post_formtemplate') AND uuid::text = informtemplateuuid RETURNING uuid)
	SELECT (SELECT uuid FROM updated)
$$;

CREATE FUNCTION proc_view_formtemplate(intoken t_pgpmessage, informtemplateuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_formtemplate', 'formtemplate', informtemplateuuid)
$$;
