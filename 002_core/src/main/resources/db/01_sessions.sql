-- Clients, their sessions and operators, and the helpers every procedure shares.

CREATE TABLE client (
	clientuuid uuid PRIMARY KEY DEFAULT gen_random_uuid(),
	clientid serial UNIQUE,
	appkey text UNIQUE,
	createdtimestamp timestamptz NOT NULL DEFAULT now()
);

CREATE TABLE session (
	sessionuuid uuid PRIMARY KEY DEFAULT gen_random_uuid(),
	clientuuid uuid NOT NULL REFERENCES client,
	partyuuid uuid NOT NULL,
	sessiontype text NOT NULL,
	ipaddress text,
	timezoneoffset text,
	sessionstartdatetimestamp timestamptz NOT NULL DEFAULT now(),
	sessionenddatetimestamp timestamptz NOT NULL DEFAULT now() + interval '1 day'
);

CREATE TABLE operator (
	partyuuid uuid PRIMARY KEY,
	clientuuid uuid NOT NULL REFERENCES client,
	username text NOT NULL,
	passwordhash text NOT NULL,
	UNIQUE (clientuuid, username)
);

-- The shape of every stored thing: its uuid, its client, when it was stored and its posted
-- fields, keyed by the Java field names. Each area's tables are made LIKE it.
CREATE TABLE thing (
	uuid uuid PRIMARY KEY,
	clientuuid uuid NOT NULL REFERENCES client,
	created timestamptz NOT NULL DEFAULT clock_timestamp(),
	data jsonb NOT NULL
);

-- The live session a token 'sessionuuid,partyuuid,clientuuid,year' names; a row of NULLs when it
-- names none, or one that has ended.
CREATE FUNCTION fn_session(intoken text) RETURNS session LANGUAGE sql STABLE AS $$
	SELECT * FROM session
	WHERE sessionuuid::text = split_part(intoken, ',', 1)
	  AND partyuuid::text = split_part(intoken, ',', 2)
	  AND clientuuid::text = split_part(intoken, ',', 3)
	  AND sessionenddatetimestamp > now()
$$;

CREATE FUNCTION fn_error(source text, message text) RETURNS json LANGUAGE sql IMMUTABLE AS $$
	SELECT json_build_object('status', 'ERROR', 'source', source, 'message', message)
$$;

-- The client of the token's live session, for procedures that answer no JSON: an unknown or
-- ended session raises an error instead.
CREATE FUNCTION fn_clientuuid(intoken text, source text) RETURNS uuid LANGUAGE plpgsql STABLE AS $$
DECLARE
	s session := fn_session(intoken);
BEGIN
	IF s.sessionuuid IS NULL THEN
		RAISE EXCEPTION '%: Unknown or ended session', source;
	END IF;
	RETURN s.clientuuid;
END $$;

-- Stores data in table tbl for the client: an update of the client's row that inuuid names, else
-- a new row under inuuid, or under a new uuid when it is NULL. The uuid is kept in the data under
-- uuidkey. Answers the stored data, or NULL when inuuid names another client's row.
CREATE FUNCTION fn_store(clientuuid uuid, tbl text, uuidkey text, inuuid text, data jsonb) RETURNS jsonb
LANGUAGE plpgsql AS $$
DECLARE
	u uuid := coalesce(inuuid::uuid, gen_random_uuid());
	stored jsonb;
BEGIN
	EXECUTE format('INSERT INTO %1$I AS t (uuid, clientuuid, data) VALUES ($1, $2, $3)
		ON CONFLICT (uuid) DO UPDATE SET data = t.data || EXCLUDED.data
		WHERE t.clientuuid = EXCLUDED.clientuuid RETURNING data', tbl)
	INTO stored USING u, clientuuid, data || jsonb_build_object(uuidkey, u);
	RETURN stored;
END $$;

-- fn_store within the token's session, answered as {"status":"OK","source":…,<reskey>:stored}.
CREATE FUNCTION fn_post(intoken text, source text, tbl text, uuidkey text, inuuid text, data jsonb, reskey text)
RETURNS json LANGUAGE plpgsql AS $$
DECLARE
	s session := fn_session(intoken);
	stored jsonb;
BEGIN
	IF s.sessionuuid IS NULL THEN
		RETURN fn_error(source, 'Unknown or ended session');
	END IF;
	stored := fn_store(s.clientuuid, tbl, uuidkey, inuuid, data);
	IF stored IS NULL THEN
		RETURN fn_error(source, 'Not found');
	END IF;
	RETURN json_build_object('status', 'OK', 'source', source, reskey, stored);
END $$;

-- Within the token's session: with a NULL uuid every row of the client in table tbl as a JSON
-- array, oldest first; with a uuid that one object. Each row is read as its data, or through the
-- function reader where one is named (fn_party and the like, that add a row's children).
CREATE FUNCTION fn_view(intoken text, source text, tbl text, inuuid text, reader text DEFAULT NULL) RETURNS json
LANGUAGE plpgsql STABLE AS $$
DECLARE
	s session := fn_session(intoken);
	readrow text := coalesce(reader || '(t)', 't.data');
	found json;
BEGIN
	IF s.sessionuuid IS NULL THEN
		RETURN fn_error(source, 'Unknown or ended session');
	ELSIF inuuid IS NULL THEN
		EXECUTE format('SELECT coalesce(json_agg(%s ORDER BY t.created), ''[]'') FROM %I t WHERE t.clientuuid = $1', readrow, tbl)
		INTO found USING s.clientuuid;
	ELSE
		EXECUTE format('SELECT %s FROM %I t WHERE t.clientuuid = $1 AND t.uuid::text = $2', readrow, tbl)
		INTO found USING s.clientuuid, inuuid;
	END IF;
	RETURN coalesce(found, fn_error(source, 'Not found'));
END $$;

-- As fn_view, but answering one row an object (one error row for an unknown or ended session).
CREATE FUNCTION fn_view_rows(intoken text, source text, tbl text, inuuid text, reader text DEFAULT NULL) RETURNS SETOF json
LANGUAGE plpgsql STABLE AS $$
DECLARE
	s session := fn_session(intoken);
BEGIN
	IF s.sessionuuid IS NULL THEN
		RETURN NEXT fn_error(source, 'Unknown or ended session');
		RETURN;
	END IF;
	RETURN QUERY EXECUTE format('SELECT %s::json FROM %I t WHERE t.clientuuid = $1 AND ($2 IS NULL OR t.uuid::text = $2) ORDER BY t.created',
		coalesce(reader || '(t)', 't.data'), tbl) USING s.clientuuid, inuuid;
END $$;

-- A SessionResponse: the session with its token 'sessionuuid,partyuuid,clientuuid,year'.
CREATE FUNCTION fn_session_response(s session, source text) RETURNS json LANGUAGE sql STABLE AS $$
	SELECT json_build_object('status', 'OK', 'source', source, 'session', json_build_object(
		'sessionuuid', s.sessionuuid,
		'sessiontype', s.sessiontype,
		'sessionstartdatetimestamp', s.sessionstartdatetimestamp,
		'sessionenddatetimestamp', s.sessionenddatetimestamp,
		'ipaddress', s.ipaddress,
		'sessiontoken', json_build_object(
			'id_token', concat_ws(',', s.sessionuuid, s.partyuuid, s.clientuuid, to_char(s.sessionstartdatetimestamp, 'YYYY')),
			'sessionuuid', s.sessionuuid,
			'partyuuid', s.partyuuid,
			'clientuuid', s.clientuuid,
			'year', to_char(s.sessionstartdatetimestamp, 'YYYY'))))
$$;

-- Opens a session for the client that owns the app key, for no party yet.
CREATE FUNCTION proc_post_anonymous_session(inappkey t_key, inipaddress t_ipaddress, intimezoneoffset t_code6)
RETURNS TABLE (outjson json) LANGUAGE plpgsql AS $$
DECLARE
	s session;
BEGIN
	INSERT INTO session (clientuuid, partyuuid, sessiontype, ipaddress, timezoneoffset)
	SELECT clientuuid, '00000000-0000-0000-0000-000000000000', 'Anonymous', inipaddress, intimezoneoffset
	FROM client WHERE appkey = inappkey
	RETURNING * INTO s;
	IF s.sessionuuid IS NULL THEN
		RETURN QUERY SELECT fn_error('proc_post_anonymous_session', 'Unknown app key');
	ELSE
		RETURN QUERY SELECT fn_session_response(s, 'proc_post_anonymous_session');
	END IF;
END $$;

-- The session again, while it is live and its client owns the app key.
CREATE FUNCTION proc_check_session(insessiontoken t_pgpmessage, inappkey t_key, inipaddress t_ipaddress, intimezoneoffset t_code6)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN c.appkey IS NULL THEN fn_error('proc_check_session', 'Unknown or ended session')
		ELSE fn_session_response(s, 'proc_check_session') END
	FROM fn_session(insessiontoken) s
	LEFT JOIN client c ON c.clientuuid = s.clientuuid AND c.appkey = inappkey
$$;

-- The number of the session's client; NULL for an unknown or ended session.
CREATE FUNCTION proc_lkp_sessiontoken(insessiontoken t_pgpmessage)
RETURNS TABLE (outclientid integer) LANGUAGE sql STABLE AS $$
	SELECT c.clientid FROM fn_session(insessiontoken) s LEFT JOIN client c ON c.clientuuid = s.clientuuid
$$;

CREATE FUNCTION proc_post_client(insessiontoken t_pgpmessage)
RETURNS TABLE (outclientuuid uuid) LANGUAGE plpgsql AS $$
BEGIN
	PERFORM fn_clientuuid(insessiontoken, 'proc_post_client');
	RETURN QUERY INSERT INTO client DEFAULT VALUES RETURNING clientuuid;
END $$;

-- The login of a party, a new one when the uuid is NULL; the password is kept as its SHA-256.
CREATE FUNCTION proc_post_operator(insessiontoken t_pgpmessage, inpartyuuid t_uuid, inusername t_emailaddress, inpassword t_password, t_password)
RETURNS TABLE (outpartyuuid uuid) LANGUAGE sql AS $$
	INSERT INTO operator (partyuuid, clientuuid, username, passwordhash)
	VALUES (coalesce(inpartyuuid::uuid, gen_random_uuid()), fn_clientuuid(insessiontoken, 'proc_post_operator'),
		inusername, encode(sha256(convert_to(inpassword, 'UTF8')), 'hex'))
	ON CONFLICT (partyuuid) DO UPDATE SET username = EXCLUDED.username, passwordhash = EXCLUDED.passwordhash
	RETURNING partyuuid
$$;

-- Deletes the client's row of table tbl that inuuid names, within the token's session.
CREATE FUNCTION fn_delete(intoken text, source text, tbl text, inuuid text) RETURNS json LANGUAGE plpgsql AS $$
DECLARE
	s session := fn_session(intoken);
	deleted int;
BEGIN
	IF s.sessionuuid IS NULL THEN
		RETURN fn_error(source, 'Unknown or ended session');
	END IF;
	EXECUTE format('DELETE FROM %I WHERE clientuuid = $1 AND uuid::text = $2', tbl) USING s.clientuuid, inuuid;
	GET DIAGNOSTICS deleted = ROW_COUNT;
	IF deleted = 0 THEN
		RETURN fn_error(source, 'Not found');
	END IF;
	RETURN json_build_object('status', 'OK', 'source', source, 'message', 'Deleted');
END $$;

-- The status, source and message of an answer, for procedures that answer them as columns.
CREATE FUNCTION fn_status(answer json) RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql IMMUTABLE AS $$
	SELECT answer->>'status', answer->>'source', answer->>'message'
$$;
