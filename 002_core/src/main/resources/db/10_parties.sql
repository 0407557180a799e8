-- Parties and their contacts: roles, addresses, email addresses, telephones, customer reviews and
-- accounts, notes and survey responses; countries, states and cities.

CREATE TABLE party (LIKE thing INCLUDING ALL);
CREATE TABLE partyrole (LIKE thing INCLUDING ALL,
	partyuuid uuid GENERATED ALWAYS AS ((data->>'partyuuid')::uuid) STORED);
CREATE TABLE address (LIKE thing INCLUDING ALL,
	partyuuid uuid GENERATED ALWAYS AS ((data->>'partyuuid')::uuid) STORED,
	deviceuuid uuid GENERATED ALWAYS AS ((data->>'deviceuuid')::uuid) STORED);
CREATE TABLE emailaddress (LIKE thing INCLUDING ALL,
	partyuuid uuid GENERATED ALWAYS AS ((data->>'partyuuid')::uuid) STORED,
	deviceuuid uuid GENERATED ALWAYS AS ((data->>'deviceuuid')::uuid) STORED);
CREATE TABLE telephone (LIKE thing INCLUDING ALL,
	partyuuid uuid GENERATED ALWAYS AS ((data->>'partyuuid')::uuid) STORED,
	deviceuuid uuid GENERATED ALWAYS AS ((data->>'deviceuuid')::uuid) STORED);
CREATE TABLE customerreview (LIKE thing INCLUDING ALL,
	partyuuid uuid GENERATED ALWAYS AS ((data->>'partyuuid')::uuid) STORED);
CREATE TABLE customeraccount (LIKE thing INCLUDING ALL,
	partyuuid uuid GENERATED ALWAYS AS ((data->>'partyuuid')::uuid) STORED);
CREATE TABLE note (LIKE thing INCLUDING ALL,
	partyuuid uuid GENERATED ALWAYS AS ((data->'creator'->>'partyuuid')::uuid) STORED);
CREATE TABLE surveyresponse (LIKE thing INCLUDING ALL,
	partyuuid uuid GENERATED ALWAYS AS ((data->>'partyuuid')::uuid) STORED);

CREATE TABLE country (
	countrycode2 text PRIMARY KEY,
	countrycode3 text NOT NULL,
	countryname text NOT NULL
);
CREATE TABLE state (
	countrycode2 text NOT NULL REFERENCES country,
	code text NOT NULL,
	name text NOT NULL,
	PRIMARY KEY (countrycode2, code)
);
CREATE TABLE geolocation (
	geolocationuuid uuid PRIMARY KEY DEFAULT gen_random_uuid(),
	countrycode2 text NOT NULL,
	statecode text NOT NULL,
	cityname text NOT NULL,
	postalcode text,
	FOREIGN KEY (countrycode2, statecode) REFERENCES state
);

-- The data of the rows of table tbl whose parent column parentcolumn is parentuuid, oldest first.
CREATE FUNCTION fn_children(tbl text, parentcolumn text, parentuuid uuid) RETURNS jsonb LANGUAGE plpgsql STABLE AS $$
DECLARE
	found jsonb;
BEGIN
	EXECUTE format('SELECT coalesce(jsonb_agg(data ORDER BY created), ''[]'') FROM %I WHERE %I = $1', tbl, parentcolumn)
	INTO found USING parentuuid;
	RETURN found;
END $$;

-- [{key: value}, …] for the values of an array literal, as a note's references and the hashtags of
-- a party, page or article are held.
CREATE FUNCTION fn_refs(key text, vals text[]) RETURNS jsonb LANGUAGE sql IMMUTABLE AS $$
	SELECT coalesce(jsonb_agg(jsonb_build_object(key, v)), '[]') FROM unnest(vals) v
$$;

-- A party as it is read: its posted fields with its roles, contacts, reviews and accounts.
CREATE FUNCTION fn_party(p party) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT p.data - 'passwordhash' || jsonb_build_object(
		'partyroles', fn_children('partyrole', 'partyuuid', p.uuid),
		'telephone', fn_children('telephone', 'partyuuid', p.uuid),
		'emailaddress', fn_children('emailaddress', 'partyuuid', p.uuid),
		'address', fn_children('address', 'partyuuid', p.uuid),
		'customer', jsonb_build_object(
			'customerreviews', fn_children('customerreview', 'partyuuid', p.uuid),
			'customeraccounts', fn_children('customeraccount', 'partyuuid', p.uuid)))
$$;

CREATE FUNCTION fn_country(c country) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT to_jsonb(c) || jsonb_build_object('states', (SELECT coalesce(jsonb_agg(jsonb_build_object('code', s.code, 'name', s.name) ORDER BY s.name), '[]')
		FROM state s WHERE s.countrycode2 = c.countrycode2))
$$;

-- The party's person and organisation columns are kept nested as Party holds them. The password
-- is kept as its SHA-256 only and is not read back.
CREATE FUNCTION proc_post_party(inclientuuid t_uuid, insessiontoken t_pgpmessage, inpartyuuid t_uuid, inpartyname t_name,
	inoptoutflag t_flag, instatus t_status, inabn t_descriptionshort, insalutation t_name, infirstname t_name,
	inmiddlenames t_name, inlastname t_name, ingendertype t_code1, inbirthyearnumber t_datecalendaryear,
	inbirthmonthnumber t_datecalendarmonth, inbirthdaynumber t_datecalendarday, incountry t_name, inlanguage t_name,
	inoccupation t_name, ineducationlevel t_name, inmaritalstatus t_name, inemploymentstatus t_name, inreligion t_name,
	incompanyname t_name, injobtitle t_description, inpassword t_password, inhashtaglist text[], inudfmodeldata t_json)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_party', 'party', 'partyuuid', inpartyuuid, jsonb_build_object(
		'clientuuid', coalesce(inclientuuid, split_part(insessiontoken, ',', 3)),
		'partyname', inpartyname,
		'optoutflag', inoptoutflag,
		'status', instatus,
		'organisation', jsonb_build_object('abn', inabn),
		'person', jsonb_build_object(
			'salutation', insalutation, 'firstname', infirstname, 'middlenames', inmiddlenames, 'lastname', inlastname,
			'gendertype', ingendertype, 'birthyearnumber', inbirthyearnumber, 'birthmonthnumber', inbirthmonthnumber,
			'birthdaynumber', inbirthdaynumber, 'countryname', incountry, 'languagename', inlanguage,
			'occupationname', inoccupation, 'educationlevelname', ineducationlevel, 'maritalstatusname', inmaritalstatus,
			'employmentstatusname', inemploymentstatus, 'religionname', inreligion, 'companyname', incompanyname,
			'jobtitle', injobtitle, 'udfmodeldata', inudfmodeldata::jsonb),
		'hashtags', fn_refs('hashtag', inhashtaglist),
		'passwordhash', encode(sha256(convert_to(inpassword, 'UTF8')), 'hex'),
		'lastchangetimestamp', now()), 'party')
$$;

-- One row a party and role type, so posting a party again updates its roles.
CREATE FUNCTION proc_post_party_role(insessiontoken t_pgpmessage, inpartyuuid t_uuid, inpartyroletypecode t_partyroletype,
	ineffectivedate t_datecalendar, inexpirationdate t_datecalendar)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_party_role', 'partyrole', 'partyroleuuid', md5(inpartyuuid || inpartyroletypecode)::uuid::text,
		jsonb_build_object('partyuuid', inpartyuuid, 'partyroletypecode', inpartyroletypecode,
			'effectivedate', ineffectivedate, 'expirationdate', inexpirationdate), 'partyrole')
$$;

-- With a party uuid that party; else the client's parties as an array, narrowed to the roles of
-- rolelist ([{"partyrole":…}]), to the event's or to the competition's account holders.
CREATE FUNCTION proc_view_party(intoken t_pgpmessage, inpartyuuid t_uuid, inrolelist json, ineventuuid t_uuid, incompetitionuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE plpgsql STABLE AS $$
DECLARE
	s session := fn_session(intoken);
BEGIN
	IF s.sessionuuid IS NULL THEN
		RETURN QUERY SELECT fn_error('proc_view_party', 'Unknown or ended session');
	ELSIF inpartyuuid IS NOT NULL THEN
		RETURN QUERY SELECT coalesce((SELECT fn_party(p)::json FROM party p WHERE p.clientuuid = s.clientuuid AND p.uuid::text = inpartyuuid),
			fn_error('proc_view_party', 'Not found'));
	ELSE
		RETURN QUERY SELECT coalesce(json_agg(fn_party(p) ORDER BY p.created), '[]') FROM party p
		WHERE p.clientuuid = s.clientuuid
		  AND (inrolelist IS NULL OR EXISTS (SELECT 1 FROM partyrole r WHERE r.partyuuid = p.uuid
			AND r.data->>'partyroletypecode' IN (SELECT json_array_elements(inrolelist)->>'partyrole')))
		  AND (ineventuuid IS NULL OR EXISTS (SELECT 1 FROM customeraccount a WHERE a.partyuuid = p.uuid
			AND a.data->'event'->>'eventuuid' = ineventuuid))
		  AND (incompetitionuuid IS NULL OR EXISTS (SELECT 1 FROM customeraccount a WHERE a.partyuuid = p.uuid
			AND a.data->'competition'->>'competitionuuid' = incompetitionuuid));
	END IF;
END $$;

-- The client's parties that every given selector list matches (a NULL list matches all), as
-- {"partycount":n,"partylist":[…]}; the list is left empty unless the data flag is set.
CREATE FUNCTION proc_vw_party_filter(intoken t_pgpmessage, ingetdataflag t_flag, ingenderlist text[], inminage text[],
	inmaxage text[], inhashtaglist text[], inmaritalstatuslist text[], inoccupationlist text[], inemploymentstatuslist text[],
	inreligionlist text[], ineducationlevellist text[], inpersonudfselections json, incountrylist text[], instatelist text[],
	incitylist text[])
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	WITH s AS (SELECT * FROM fn_session(intoken)),
	matched AS (
		SELECT p.created, fn_party(p) AS party, p.data->'person' AS person FROM party p, s
		WHERE p.clientuuid = s.clientuuid
		  AND (ingenderlist IS NULL OR p.data->'person'->>'gendertype' = ANY (ingenderlist))
		  AND (inminage IS NULL OR extract(year FROM now()) - (p.data->'person'->>'birthyearnumber')::int >= inminage[1]::int)
		  AND (inmaxage IS NULL OR extract(year FROM now()) - (p.data->'person'->>'birthyearnumber')::int <= inmaxage[1]::int)
		  AND (inhashtaglist IS NULL OR EXISTS (SELECT 1 FROM jsonb_array_elements(p.data->'hashtags') h WHERE h->>'hashtag' = ANY (inhashtaglist)))
		  AND (inmaritalstatuslist IS NULL OR p.data->'person'->>'maritalstatusname' = ANY (inmaritalstatuslist))
		  AND (inoccupationlist IS NULL OR p.data->'person'->>'occupationname' = ANY (inoccupationlist))
		  AND (inemploymentstatuslist IS NULL OR p.data->'person'->>'employmentstatusname' = ANY (inemploymentstatuslist))
		  AND (inreligionlist IS NULL OR p.data->'person'->>'religionname' = ANY (inreligionlist))
		  AND (ineducationlevellist IS NULL OR p.data->'person'->>'educationlevelname' = ANY (ineducationlevellist))
		  AND (inpersonudfselections IS NULL OR p.data->'person'->'udfmodeldata' @> inpersonudfselections::jsonb)
		  AND (incountrylist IS NULL OR EXISTS (SELECT 1 FROM address a WHERE a.partyuuid = p.uuid
			AND a.data->'country'->>'countrycode2' IN (SELECT countrycode2 FROM country WHERE ARRAY[countrycode2, countryname] && incountrylist)))
		  AND (instatelist IS NULL OR EXISTS (SELECT 1 FROM address a WHERE a.partyuuid = p.uuid
			AND ARRAY[a.data->>'statename', a.data->'state'->>'code', a.data->'state'->>'name'] && instatelist))
		  AND (incitylist IS NULL OR EXISTS (SELECT 1 FROM address a WHERE a.partyuuid = p.uuid AND a.data->>'cityname' = ANY (incitylist))))
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_vw_party_filter', 'Unknown or ended session')
		ELSE json_build_object('status', 'OK', 'source', 'proc_vw_party_filter',
			'partycount', (SELECT count(*) FROM matched),
			'partylist', CASE WHEN ingetdataflag THEN (SELECT coalesce(json_agg(party ORDER BY created), '[]') FROM matched) ELSE '[]' END) END
	FROM s
$$;

CREATE FUNCTION proc_view_partyname_check(intoken t_pgpmessage, inpartyname t_name)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_partyname_check', 'Unknown or ended session')
		WHEN EXISTS (SELECT 1 FROM party p WHERE p.clientuuid = s.clientuuid AND lower(p.data->>'partyname') = lower(inpartyname))
		THEN fn_error('proc_view_partyname_check', 'Party name taken')
		ELSE json_build_object('status', 'OK', 'source', 'proc_view_partyname_check', 'message', 'Party name free') END
	FROM fn_session(intoken) s
$$;

-- What the party has done: its notes, customer reviews and survey responses, oldest first.
CREATE FUNCTION proc_view_party_activity_stream(intoken t_pgpmessage, inpartyuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_party_activity_stream', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(json_build_object('activitytype', a.activitytype, 'activitytimestamp', a.created, 'activity', a.data) ORDER BY a.created), '[]')
			FROM (SELECT 'Note' AS activitytype, created, data FROM note WHERE clientuuid = s.clientuuid AND partyuuid::text = inpartyuuid
				UNION ALL SELECT 'CustomerReview', created, data FROM customerreview WHERE clientuuid = s.clientuuid AND partyuuid::text = inpartyuuid
				UNION ALL SELECT 'SurveyResponse', created, data FROM surveyresponse WHERE clientuuid = s.clientuuid AND partyuuid::text = inpartyuuid) a) END
	FROM fn_session(intoken) s
$$;

-- Facebook and survey data are kept on the party under facebookdata and surveydata.
CREATE FUNCTION fn_post_party_data(intoken text, source text, inpartyuuid text, key text, value json)
RETURNS TABLE (outstatus text) LANGUAGE sql AS $$
	WITH updated AS (UPDATE party SET data = data || jsonb_build_object(key, value)
		WHERE clientuuid = (fn_session(intoken)).clientuuid AND uuid::text = inpartyuuid RETURNING uuid)
	SELECT CASE WHEN EXISTS (SELECT 1 FROM updated) THEN 'OK' ELSE 'ERROR' END
$$;

CREATE FUNCTION proc_post_party_facebook(insessiontoken t_pgpmessage, inpartyuuid t_uuid, infacebookdata json)
RETURNS TABLE (outstatus text) LANGUAGE sql AS $$
	SELECT fn_post_party_data(insessiontoken, 'proc_post_party_facebook', inpartyuuid, 'facebookdata', infacebookdata)
$$;

CREATE FUNCTION proc_post_party_survey(insessiontoken t_pgpmessage, inpartyuuid t_uuid, insurveydata json)
RETURNS TABLE (outstatus text) LANGUAGE sql AS $$
	SELECT fn_post_party_data(insessiontoken, 'proc_post_party_survey', inpartyuuid, 'surveydata', insurveydata)
$$;

-- An address of a party or a website (parent is {"partyuuid":…} or {"deviceuuid":…}).
CREATE FUNCTION fn_post_address(intoken text, source text, parent jsonb, incontactpurposetypecode text, inaddressuuid text,
	inaddressline1 text, inaddressline2 text, inaddressline3 text, incityname text, instatename text, inpostalcode text,
	incountrycode2 text, instatecode text, instatus text)
RETURNS uuid LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(intoken, source), 'address', 'addressuuid', inaddressuuid, parent || jsonb_build_object(
		'contactpurposetypecode', incontactpurposetypecode, 'addressline1', inaddressline1, 'addressline2', inaddressline2,
		'addressline3', inaddressline3, 'cityname', incityname, 'statename', instatename, 'postalcode', inpostalcode,
		'country', (SELECT to_jsonb(c) FROM country c WHERE c.countrycode2 = incountrycode2),
		'state', coalesce((SELECT jsonb_build_object('code', code, 'name', name) FROM state WHERE countrycode2 = incountrycode2 AND code = instatecode),
			jsonb_build_object('code', instatecode, 'name', instatename)), 'status', instatus))->>'addressuuid')::uuid
$$;

CREATE FUNCTION proc_post_party_address(insessiontoken t_pgpmessage, inpartyuuid t_uuid, incontactpurposetypecode t_contactpurposetype,
	inaddressuuid t_uuid, inaddressline1 t_address, inaddressline2 t_address, inaddressline3 t_address, incityname t_city,
	instatename t_name, inpostalcode t_postalcode, incountrycode2 t_code2, instatecode t_code, instatus t_status)
RETURNS TABLE (outaddressuuid uuid) LANGUAGE sql AS $$
	SELECT fn_post_address(insessiontoken, 'proc_post_party_address', jsonb_build_object('partyuuid', inpartyuuid),
		incontactpurposetypecode, inaddressuuid, inaddressline1, inaddressline2, inaddressline3, incityname, instatename,
		inpostalcode, incountrycode2, instatecode, instatus)
$$;

CREATE FUNCTION fn_post_emailaddress(intoken text, source text, parent jsonb, incontactpurposetypecode text, inemailuuid text,
	inemailaddress text, instatus text)
RETURNS uuid LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(intoken, source), 'emailaddress', 'emailuuid', inemailuuid, parent || jsonb_build_object(
		'contactpurposetypecode', incontactpurposetypecode, 'emailaddress', inemailaddress, 'status', instatus))->>'emailuuid')::uuid
$$;

CREATE FUNCTION proc_post_party_emailaddress(insessiontoken t_pgpmessage, inpartyuuid t_uuid, incontactpurposetypecode t_contactpurposetype,
	inemailuuid t_uuid, inemailaddress t_emailaddress, instatus t_status)
RETURNS TABLE (outemailuuid uuid) LANGUAGE sql AS $$
	SELECT fn_post_emailaddress(insessiontoken, 'proc_post_party_emailaddress', jsonb_build_object('partyuuid', inpartyuuid),
		incontactpurposetypecode, inemailuuid, inemailaddress, instatus)
$$;

CREATE FUNCTION fn_post_telephone(intoken text, source text, parent jsonb, incontactpurposetypecode text, incontactmethodtypecode text,
	intelephoneuuid text, initucountrycode text, inareacode text, intelephonenumber text, inextensionnumber text,
	incompletenumber text, instatus text)
RETURNS uuid LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(intoken, source), 'telephone', 'telephoneuuid', intelephoneuuid, parent || jsonb_build_object(
		'contactpurposetypecode', incontactpurposetypecode, 'contactmethodtypecode', incontactmethodtypecode,
		'itucountrycode', initucountrycode, 'areacode', inareacode, 'telephonenumber', intelephonenumber,
		'extensionnumber', inextensionnumber, 'completenumber', incompletenumber, 'status', instatus))->>'telephoneuuid')::uuid
$$;

CREATE FUNCTION proc_post_party_telelphone(insessiontoken t_pgpmessage, inpartyuuid t_uuid, incontactpurposetypecode t_contactpurposetype,
	incontactmethodtypecode t_contactmethodtype, intelephoneuuid t_uuid, initucountrycode t_phonenumbercountrycode,
	inareacode t_phonenumberareacode, intelephonenumber t_phonenumberlocal, inextensionnumber t_phonenumberextension,
	incompletenumber t_phonenumbercomplete, instatus t_status)
RETURNS TABLE (outtelephoneuuid uuid) LANGUAGE sql AS $$
	SELECT fn_post_telephone(insessiontoken, 'proc_post_party_telelphone', jsonb_build_object('partyuuid', inpartyuuid),
		incontactpurposetypecode, incontactmethodtypecode, intelephoneuuid, initucountrycode, inareacode, intelephonenumber,
		inextensionnumber, incompletenumber, instatus)
$$;

CREATE FUNCTION proc_view_country(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_country', 'Unknown or ended session')
		ELSE (SELECT json_agg(fn_country(c) ORDER BY c.countryname) FROM country c) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION fn_geolocation(g geolocation) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT to_jsonb(g) || jsonb_build_object('countryname', c.countryname, 'statename', s.name)
	FROM country c JOIN state s ON s.countrycode2 = c.countrycode2
	WHERE c.countrycode2 = g.countrycode2 AND s.code = g.statecode
$$;

CREATE FUNCTION proc_view_geolocation(intoken t_pgpmessage, ingeolocationuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_geolocation', 'Unknown or ended session')
		ELSE coalesce((SELECT fn_geolocation(g)::json FROM geolocation g WHERE g.geolocationuuid::text = ingeolocationuuid),
			fn_error('proc_view_geolocation', 'Not found')) END
	FROM fn_session(intoken) s
$$;

-- The cities of the named countries and states (a NULL list names all).
CREATE FUNCTION proc_view_geolocation_cities(intoken t_pgpmessage, incountrynames text[], instatenames text[])
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_geolocation_cities', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(g ORDER BY g->>'cityname'), '[]') FROM (SELECT fn_geolocation(geo) AS g FROM geolocation geo) x
			WHERE (incountrynames IS NULL OR g->>'countryname' = ANY (incountrynames))
			  AND (instatenames IS NULL OR g->>'statename' = ANY (instatenames))) END
	FROM fn_session(intoken) s
$$;

-- The client's party addresses in the named countries and states (a NULL list names all).
CREATE FUNCTION proc_view_party_contact_method_address(intoken t_pgpmessage, incountrynames text[], instatenames text[])
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_party_contact_method_address', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(a.data ORDER BY a.created), '[]') FROM address a
			WHERE a.clientuuid = s.clientuuid AND a.partyuuid IS NOT NULL
			  AND (incountrynames IS NULL OR a.data->'country'->>'countryname' = ANY (incountrynames))
			  AND (instatenames IS NULL OR ARRAY[a.data->>'statename', a.data->'state'->>'name'] && instatenames)) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION proc_post_customerreview(insessiontoken t_pgpmessage, incustomerreviewuuid t_uuid, inpartyuuid t_uuid,
	initemuuid t_uuid, inreviewbody t_html, inreviewrating t_shortcount, inbestrating t_shortcount, inworstrating t_shortcount,
	inpublishedtimestamp t_timestamp, inpublishedflag t_flag, inreviewedtimestamp t_timestamp, inreviewedflag t_flag, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_customerreview', 'customerreview', 'customerreviewuuid', incustomerreviewuuid,
		jsonb_build_object('partyuuid', inpartyuuid, 'itemuuid', initemuuid, 'reviewbody', inreviewbody,
			'reviewrating', inreviewrating, 'bestrating', inbestrating, 'worstrating', inworstrating,
			'publishedtimestamp', inpublishedtimestamp, 'publishedflag', inpublishedflag,
			'reviewedtimestamp', inreviewedtimestamp, 'reviewedflag', inreviewedflag, 'status', instatus), 'customerreview')
$$;

CREATE FUNCTION proc_view_customerreview(intoken t_pgpmessage, incustomerreviewuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_customerreview', 'customerreview', incustomerreviewuuid)
$$;

CREATE FUNCTION proc_post_note(insessiontoken t_pgpmessage, innoteuuid t_uuid, inpartyuuid t_uuid, innotetitle t_descriptionshort,
	innoteconent t_text, instatus t_status, inpartyuuidlist text[], initemuuidlist text[], ineventuuidlist text[],
	incompetitionuuidlist text[])
RETURNS TABLE (outnoteuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_note'), 'note', 'noteuuid', innoteuuid, jsonb_build_object(
		'creator', jsonb_build_object('partyuuid', inpartyuuid), 'notetitle', innotetitle, 'notecontent', innoteconent,
		'status', instatus, 'notepartyreferences', fn_refs('partyuuid', inpartyuuidlist),
		'noteitemreferences', fn_refs('itemuuid', initemuuidlist), 'noteeventreferences', fn_refs('eventuuid', ineventuuidlist),
		'notecompetitionreferences', fn_refs('competitionuuid', incompetitionuuidlist)))->>'noteuuid')::uuid
$$;

CREATE FUNCTION proc_view_note(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_note', 'note', NULL)
$$;

CREATE FUNCTION proc_post_surveyresponse(insessiontoken t_pgpmessage, inpartyuuid t_uuid, insurveyuuid t_uuid, inresponsedata t_json)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_surveyresponse', 'surveyresponse', 'surveyresponseuuid', NULL,
		jsonb_build_object('partyuuid', inpartyuuid, 'surveyuuid', insurveyuuid, 'responsedata', inresponsedata::jsonb), 'surveyresponse')
$$;

-- The party's survey responses, oldest first.
CREATE FUNCTION proc_vw_survey_results(insessiontoken t_pgpmessage, inpartyuuid t_uuid)
RETURNS TABLE (outsurveydata json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_vw_survey_results', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(r.data ORDER BY r.created), '[]') FROM surveyresponse r
			WHERE r.clientuuid = s.clientuuid AND r.partyuuid::text = inpartyuuid) END
	FROM fn_session(insessiontoken) s
$$;
