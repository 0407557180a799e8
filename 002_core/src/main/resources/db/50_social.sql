-- Blog articles, social shares, hashtags, social media profiles and analytics accounts.

CREATE TABLE blogarticle (LIKE thing INCLUDING ALL);
CREATE TABLE socialshare (LIKE thing INCLUDING ALL);
CREATE TABLE hashtag (LIKE thing INCLUDING ALL);
CREATE TABLE socialmediaprofile (LIKE thing INCLUDING ALL);
CREATE TABLE googleanalyticsaccount (LIKE thing INCLUDING ALL);

-- An article as it is read: with the web pages that show it.
CREATE FUNCTION fn_blogarticle(b blogarticle) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT b.data || jsonb_build_object('webpages', (SELECT coalesce(jsonb_agg(fn_webpage(p) ORDER BY p.created), '[]')
		FROM webpage p WHERE p.data->>'blogarticleuuid' = b.uuid::text))
$$;

-- The article keeps its media object as it stood when the article was posted.
CREATE FUNCTION proc_post_blogarticle(insessiontoken t_pgpmessage, inblogarticleuuid t_uuid, inblogarticletype t_blogarticletype,
	inblogarticlename t_descriptionshort, inblogarticledescription t_description, inheadline t_descriptionshort,
	inauthorpartyuuid t_uuid, incommentcount t_quantitycount, incontentrating t_quantityshortcount, inwordcount t_quantityshortcount,
	inblogarticlecontent t_text, inpublishedtimestamp t_timestampz, inhashtaglist text[], inmediaobjectuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_blogarticle', 'blogarticle', 'blogarticleuuid', inblogarticleuuid, jsonb_build_object(
		'blogarticletype', inblogarticletype, 'blogarticlename', inblogarticlename,
		'blogarticledescription', inblogarticledescription, 'headline', inheadline,
		'author', jsonb_build_object('partyuuid', inauthorpartyuuid), 'commentcount', incommentcount,
		'contentrating', incontentrating, 'wordcount', inwordcount, 'blogarticlecontent', inblogarticlecontent,
		'publishedtimestamp', inpublishedtimestamp, 'lastchangetimestamp', now(),
		'hashtags', fn_refs('hashtag', inhashtaglist),
		'mediaobject', (SELECT data FROM mediaobject WHERE uuid::text = inmediaobjectuuid), 'status', instatus), 'blogarticle')
$$;

CREATE FUNCTION proc_view_blogarticle(intoken t_pgpmessage, inblogarticleuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_blogarticle', 'blogarticle', inblogarticleuuid, 'fn_blogarticle')
$$;

CREATE FUNCTION proc_post_socialshare(intoken t_pgpmessage, insocialshareuuid t_uuid, inlongurl t_urladdress,
	insocialmedianetwork t_socialmedianetwork, inpartyuuid t_uuid, inwebpageuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_socialshare', 'socialshare', 'socialshareuuid', insocialshareuuid, jsonb_build_object(
		'longurl', inlongurl, 'socialmedianetwork', insocialmedianetwork, 'partyuuid', inpartyuuid,
		'webpageuuid', inwebpageuuid, 'status', instatus), 'data')
$$;

CREATE FUNCTION proc_view_socialshare(intoken t_pgpmessage, insocialshareuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_socialshare', 'socialshare', insocialshareuuid)
$$;

-- A hashtag is kept once a client: posting its text again answers the oldest stored uuid of that text.
CREATE FUNCTION proc_post_hashtag(insessiontoken t_pgpmessage, inhashtaguuid t_uuid, inhashtagname t_descriptionshort)
RETURNS TABLE (outhashtaguuid uuid) LANGUAGE sql AS $$
	WITH c AS (SELECT fn_clientuuid(insessiontoken, 'proc_post_hashtag') AS clientuuid)
	SELECT (fn_store(c.clientuuid, 'hashtag', 'hashtaguuid',
		coalesce(inhashtaguuid, (SELECT h.uuid::text FROM hashtag h WHERE h.clientuuid = c.clientuuid AND h.data->>'hashtag' = inhashtagname
			ORDER BY h.created LIMIT 1)),
		jsonb_build_object('hashtag', inhashtagname))->>'hashtaguuid')::uuid
	FROM c
$$;

CREATE FUNCTION proc_view_hashtag(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_hashtag', 'hashtag', NULL)
$$;

CREATE FUNCTION proc_post_socialmediaprofile(insessiontoken t_pgpmessage, insocialmediaprofileuuid t_uuid,
	insocialmedianetwork t_socialmedianetwork, inurl t_urladdress, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_socialmediaprofile', 'socialmediaprofile', 'socialmediaprofileuuid',
		insocialmediaprofileuuid, jsonb_build_object('socialmedianetwork', insocialmedianetwork, 'url', inurl,
			'status', instatus), 'socialmediaprofile')
$$;

CREATE FUNCTION proc_view_socialmediaprofile(intoken t_pgpmessage, insocialmediaprofileuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_socialmediaprofile', 'socialmediaprofile', insocialmediaprofileuuid)
$$;

CREATE FUNCTION proc_post_googleanalyticsaccount(insessiontoken t_pgpmessage, ingoogleanalyticsaccountuuid t_uuid,
	ingoogleanalyticsaccountname t_name, intrackingid t_code, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_googleanalyticsaccount', 'googleanalyticsaccount', 'googleanalyticsaccountuuid',
		ingoogleanalyticsaccountuuid, jsonb_build_object('googleanalyticsaccountname', ingoogleanalyticsaccountname,
			'trackingid', intrackingid, 'status', instatus), 'googleanalyticsaccount')
$$;

CREATE FUNCTION proc_view_googleanalyticsaccount(intoken t_pgpmessage, ingoogleanalyticsaccountuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_googleanalyticsaccount', 'googleanalyticsaccount', ingoogleanalyticsaccountuuid)
$$;
