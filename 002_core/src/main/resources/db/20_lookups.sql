-- Lookup lists, the client dashboard, the data model, modules, locations and positions.

-- The names a person's fields are chosen from, by list (religion, language, …).
CREATE TABLE lookup (
	listname text NOT NULL,
	name text NOT NULL,
	PRIMARY KEY (listname, name)
);

-- The modules of the platform a client uses.
CREATE TABLE module (
	moduleuuid uuid PRIMARY KEY DEFAULT gen_random_uuid(),
	clientuuid uuid NOT NULL REFERENCES client,
	modulename text NOT NULL,
	status text NOT NULL
);

CREATE TABLE location (LIKE thing INCLUDING ALL);
CREATE TABLE position (LIKE thing INCLUDING ALL);

-- [{<listname>name: …}, …] in name order, as LookupTypes holds each list.
CREATE FUNCTION fn_lookup(list text) RETURNS json LANGUAGE sql STABLE AS $$
	SELECT coalesce(json_agg(json_build_object(list || 'name', name) ORDER BY name), '[]') FROM lookup WHERE listname = list
$$;

CREATE FUNCTION proc_view_lookup_types(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_lookup_types', 'Unknown or ended session')
		ELSE json_build_object(
			'countrylist', (SELECT json_agg(fn_country(c) ORDER BY c.countryname) FROM country c),
			'employmentstatuslist', fn_lookup('employmentstatus'),
			'languagelist', fn_lookup('language'),
			'religionlist', fn_lookup('religion'),
			'occupationlist', fn_lookup('occupation'),
			'maritalstatuslist', fn_lookup('maritalstatus'),
			'educationlevellist', fn_lookup('educationlevel')) END
	FROM fn_session(intoken) s
$$;

-- How many rows the session's client has in each table that holds rows by client.
CREATE FUNCTION proc_view_client_dashboard(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE plpgsql STABLE AS $$
DECLARE
	s session := fn_session(intoken);
	figures jsonb := '{}';
	tbl text;
	n bigint;
BEGIN
	IF s.sessionuuid IS NULL THEN
		RETURN QUERY SELECT fn_error('proc_view_client_dashboard', 'Unknown or ended session');
		RETURN;
	END IF;
	FOR tbl IN SELECT table_name FROM information_schema.columns
		WHERE table_schema = current_schema() AND column_name = 'clientuuid' AND table_name NOT IN ('client', 'thing')
		ORDER BY table_name
	LOOP
		EXECUTE format('SELECT count(*) FROM %I WHERE clientuuid = $1', tbl) INTO n USING s.clientuuid;
		figures := figures || jsonb_build_object(tbl, n);
	END LOOP;
	RETURN QUERY SELECT json_build_object('status', 'OK', 'source', 'proc_view_client_dashboard',
		'clientuuid', s.clientuuid, 'figures', figures);
END $$;

-- The data model is the database's own: each table an entity, each column an attribute.
CREATE FUNCTION proc_view_datamodelentity(intoken t_pgpmessage, indatamodelentityuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	WITH entity AS (
		SELECT md5(t.table_name)::uuid AS datamodelentityuuid, t.table_name AS name,
			(SELECT json_agg(json_build_object(
				'datamodelattributeuuid', md5(t.table_name || '.' || c.column_name)::uuid,
				'name', c.column_name,
				'domainname', coalesce(c.domain_name, c.data_type),
				'primarykeyflag', EXISTS (SELECT 1 FROM information_schema.key_column_usage k
					JOIN information_schema.table_constraints tc USING (constraint_schema, constraint_name)
					WHERE tc.constraint_type = 'PRIMARY KEY' AND k.table_schema = c.table_schema
					  AND k.table_name = c.table_name AND k.column_name = c.column_name),
				'datamodelentityuuid', md5(t.table_name)::uuid) ORDER BY c.ordinal_position)
			FROM information_schema.columns c WHERE c.table_schema = t.table_schema AND c.table_name = t.table_name) AS attributes
		FROM information_schema.tables t WHERE t.table_schema = current_schema() AND t.table_type = 'BASE TABLE')
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_datamodelentity', 'Unknown or ended session')
		WHEN indatamodelentityuuid IS NULL THEN (SELECT json_agg(e ORDER BY e.name) FROM entity e)
		ELSE coalesce((SELECT to_json(e) FROM entity e WHERE e.datamodelentityuuid::text = indatamodelentityuuid),
			fn_error('proc_view_datamodelentity', 'Not found')) END
	FROM fn_session(intoken) s
$$;

-- One row a module of the client.
CREATE FUNCTION proc_view_module(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_error('proc_view_module', 'Unknown or ended session') FROM fn_session(intoken) s WHERE s.sessionuuid IS NULL
	UNION ALL
	(SELECT json_build_object('moduleuuid', m.moduleuuid, 'modulename', m.modulename, 'status', m.status)
	FROM fn_session(intoken) s JOIN module m ON m.clientuuid = s.clientuuid ORDER BY m.modulename)
$$;

CREATE FUNCTION proc_post_location(insessiontoken t_pgpmessage, inlocationuuid t_uuid, inlocationname t_name,
	inbusinessunituuid t_uuid, inaddressuuid t_uuid, inaddressline1 t_address, inaddressline2 t_address,
	inaddressline3 t_address, incityname t_city, instatename t_name, inpostalcode t_postalcode, incountrycode2 t_code2,
	instatecode t_code, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_location', 'location', 'locationuuid', inlocationuuid, jsonb_build_object(
		'locationname', inlocationname, 'businessunituuid', inbusinessunituuid, 'status', instatus,
		'address', jsonb_build_object('addressuuid', coalesce(inaddressuuid, gen_random_uuid()::text),
			'addressline1', inaddressline1, 'addressline2', inaddressline2, 'addressline3', inaddressline3,
			'cityname', incityname, 'statename', instatename, 'postalcode', inpostalcode,
			'country', (SELECT to_jsonb(c) FROM country c WHERE c.countrycode2 = incountrycode2),
			'state', jsonb_build_object('code', instatecode, 'name', instatename))), 'data')
$$;

CREATE FUNCTION proc_view_location(intoken t_pgpmessage, inlocationuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_location', 'location', inlocationuuid)
$$;

-- The position keeps the location it names as that location stood when the position was posted.
CREATE FUNCTION proc_post_position(insessiontoken t_pgpmessage, inpositionuuid t_uuid, inpositioncode t_code,
	intitle t_descriptionshort, indescription t_descriptionshort, innotes t_text, inlocationuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_position', 'position', 'positionuuid', inpositionuuid, jsonb_build_object(
		'positioncode', inpositioncode, 'title', intitle, 'description', indescription, 'notes', innotes,
		'location', (SELECT data FROM location WHERE uuid::text = inlocationuuid), 'status', instatus), 'data')
$$;

CREATE FUNCTION proc_view_position(intoken t_pgpmessage, inpositionuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_position', 'position', inpositionuuid)
$$;
