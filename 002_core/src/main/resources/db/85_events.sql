-- Competitions and events, the customer accounts that enter or register for them, publication
-- series and their subscriptions, and the signup email templates.

CREATE TABLE competition (LIKE thing INCLUDING ALL);
CREATE TABLE event (LIKE thing INCLUDING ALL);
CREATE TABLE publicationseries (LIKE thing INCLUDING ALL);

CREATE FUNCTION proc_post_competition(insessiontoken t_pgpmessage, incompetitionuuid t_uuid, incompetitionname t_name,
	incompetitiondescription t_descriptionnarrative, ineffectivedate t_datecalendar, inexpirationdate t_datecalendar,
	inmaxentrants t_quantitytransactioncount, inentrants t_quantitytransactioncount, inavailableentrants t_quantitytransactioncount)
RETURNS TABLE (outcompetitionuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_competition'), 'competition', 'competitionuuid', incompetitionuuid,
		jsonb_build_object('competitionname', incompetitionname, 'competitiondescription', incompetitiondescription,
			'effectivedate', ineffectivedate, 'expirationdate', inexpirationdate, 'maxentrants', inmaxentrants,
			'entrants', inentrants, 'availableentrants', inavailableentrants))->>'competitionuuid')::uuid
$$;

-- One row a competition of the client.
CREATE FUNCTION proc_view_competition(intoken t_pgpmessage, incompetitionuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view_rows(intoken, 'proc_view_competition', 'competition', incompetitionuuid)
$$;

CREATE FUNCTION proc_post_event(insessiontoken t_pgpmessage, ineventuuid t_uuid, ineventname t_name, ineventdescription t_descriptionnarrative,
	instarttimestamp t_timestampz, inendtimestamp t_timestampz, inmaxtickets t_quantitytransactioncount,
	inticketscommited t_quantitytransactioncount, inavailabletickets t_quantitytransactioncount, ineventterms t_text, instatus t_status)
RETURNS TABLE (outeventuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_event'), 'event', 'eventuuid', ineventuuid, jsonb_build_object(
		'eventname', ineventname, 'eventdescription', ineventdescription, 'starttimestamp', instarttimestamp,
		'endtimestamp', inendtimestamp, 'maxtickets', inmaxtickets, 'ticketscommited', inticketscommited,
		'availabletickets', inavailabletickets, 'eventterms', ineventterms, 'status', instatus))->>'eventuuid')::uuid
$$;

-- One row an event of the client, or the one a uuid names (or one error row).
CREATE FUNCTION proc_view_event(intoken t_pgpmessage, ineventuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_error('proc_view_event', 'Unknown or ended session') FROM fn_session(intoken) s WHERE s.sessionuuid IS NULL
	UNION ALL
	SELECT fn_error('proc_view_event', 'Not found') FROM fn_session(intoken) s WHERE s.sessionuuid IS NOT NULL AND ineventuuid IS NOT NULL
		AND NOT EXISTS (SELECT 1 FROM event e WHERE e.clientuuid = s.clientuuid AND e.uuid::text = ineventuuid)
	UNION ALL
	(SELECT e.data::json FROM fn_session(intoken) s JOIN event e ON e.clientuuid = s.clientuuid
	WHERE ineventuuid IS NULL OR e.uuid::text = ineventuuid ORDER BY e.created)
$$;

-- A customer account of a party: entered in a competition, registered for an event, or subscribed
-- to a publication series. It keeps what it names as that stood when the account was posted.
CREATE FUNCTION fn_post_customeraccount(intoken text, source text, inpartyuuid text, incustomeraccountuuid text,
	incustomeraccounttype text, incustomeraccountcode text, inlastchangedatetime timestamptz, ineffectivedate timestamptz,
	inexpirationdate timestamptz, incustomeraccountstatus text, named jsonb)
RETURNS jsonb LANGUAGE sql AS $$
	SELECT fn_store(fn_clientuuid(intoken, source), 'customeraccount', 'customeraccountuuid', incustomeraccountuuid, jsonb_build_object(
		'partyuuid', inpartyuuid, 'customeraccounttype', incustomeraccounttype, 'customeraccountcode', incustomeraccountcode,
		'lastchangedatetime', coalesce(inlastchangedatetime, now()), 'effectivedate', ineffectivedate,
		'expirationdate', inexpirationdate, 'customeraccountstatus', incustomeraccountstatus,
		'competition', (SELECT data FROM competition WHERE uuid::text = named->>'competitionuuid'),
		'event', (SELECT data FROM event WHERE uuid::text = named->>'eventuuid'),
		'publicationseries', (SELECT data FROM publicationseries WHERE uuid::text = named->>'publicationseriesuuid')) || named)
$$;

CREATE FUNCTION proc_post_customeraccount(insessiontoken t_pgpmessage, inpartyuuid t_uuid, incustomeraccountuuid t_uuid,
	incustomeraccounttype t_customeraccounttype, incustomeraccountcode t_codemetadata, inlastchangedatetime t_timestampz,
	ineffectivedate t_timestampz, inexpirationdate t_timestampz, incustomeraccountstatus t_customeraccountstatus,
	incompetitionuuid t_uuid, ineventuuid t_uuid)
RETURNS TABLE (outcustomeraccountuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_post_customeraccount(insessiontoken, 'proc_post_customeraccount', inpartyuuid, incustomeraccountuuid,
		incustomeraccounttype, incustomeraccountcode, inlastchangedatetime, ineffectivedate, inexpirationdate,
		incustomeraccountstatus, jsonb_build_object('competitionuuid', incompetitionuuid, 'eventuuid', ineventuuid))->>'customeraccountuuid')::uuid
$$;

-- Sets the status of the client's account.
CREATE FUNCTION proc_post_customeraccount(insessiontoken t_pgpmessage, incustomeraccountuuid t_uuid, incustomeraccountstatus t_customeraccountstatus)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql AS $$
	WITH updated AS (UPDATE customeraccount SET data = data || jsonb_build_object('customeraccountstatus', incustomeraccountstatus,
			'lastchangedatetime', now())
		WHERE clientuuid = (fn_session(insessiontoken)).clientuuid AND uuid::text = incustomeraccountuuid RETURNING uuid)
	SELECT * FROM fn_status(CASE WHEN EXISTS (SELECT 1 FROM updated)
		THEN json_build_object('status', 'OK', 'source', 'proc_post_customeraccount', 'message', incustomeraccountstatus)
		ELSE fn_error('proc_post_customeraccount', 'Not found') END)
$$;

CREATE FUNCTION proc_view_customeraccount(insessiontoken t_pgpmessage, incustomeraccountuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN v->>'status' = 'ERROR' THEN v
		ELSE json_build_object('status', 'OK', 'source', 'proc_view_customeraccount', 'customeraccount', v) END
	FROM fn_view(insessiontoken, 'proc_view_customeraccount', 'customeraccount', coalesce(incustomeraccountuuid, '')) v
$$;

-- The event account, as one row.
CREATE FUNCTION proc_view_eventcustomeraccount(insessiontoken t_pgpmessage, incustomeraccountuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(insessiontoken, 'proc_view_eventcustomeraccount', 'customeraccount', coalesce(incustomeraccountuuid, ''))
$$;

-- Registers the party for an event (and admission class), as a new Event account.
CREATE FUNCTION proc_post_customereventregistration(insessiontoken t_pgpmessage, inpartyuuid t_uuid, incustomeraccountuuid t_uuid,
	incustomeraccountcode t_codemetadata, ineffectivedate t_timestampz, inexpirationdate t_timestampz, ineventuuid t_uuid,
	ineventadmissionclassuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_post_customereventregistration', 'Unknown or ended session')
		ELSE json_build_object('status', 'OK', 'source', 'proc_post_customereventregistration', 'customeraccount',
			fn_post_customeraccount(insessiontoken, 'proc_post_customereventregistration', inpartyuuid, incustomeraccountuuid, 'Event',
				incustomeraccountcode, NULL, ineffectivedate, inexpirationdate, 'New',
				jsonb_build_object('eventuuid', ineventuuid, 'eventadmissionclassuuid', ineventadmissionclassuuid))) END
	FROM fn_session(insessiontoken) s
$$;

-- The event accounts of the party that holds the given account, oldest first.
CREATE FUNCTION proc_view_customereventregistration(intoken t_pgpmessage, incustomeraccountuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_customereventregistration', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(a.data ORDER BY a.created), '[]') FROM customeraccount a
			WHERE a.clientuuid = s.clientuuid AND a.data->>'eventuuid' IS NOT NULL
			  AND a.partyuuid = (SELECT h.partyuuid FROM customeraccount h WHERE h.clientuuid = s.clientuuid AND h.uuid::text = incustomeraccountuuid)) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION proc_post_publicationseries(intoken t_pgpmessage, inpublicationseriesuuid t_uuid, inpublicationseriesname t_name,
	inpublicationseriesdescription t_text, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_publicationseries', 'publicationseries', 'publicationseriesuuid', inpublicationseriesuuid,
		jsonb_build_object('publicationseriesname', inpublicationseriesname,
			'publicationseriesdescrciption', inpublicationseriesdescription, 'status', instatus), 'data')
$$;

CREATE FUNCTION proc_view_publicationseries(intoken t_pgpmessage, inpublicationseriesuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_publicationseries', 'publicationseries', inpublicationseriesuuid)
$$;

CREATE FUNCTION proc_post_customerpublicationsubscription(insessiontoken t_pgpmessage, inpartyuuid t_uuid, incustomeraccountuuid t_uuid,
	incustomeraccounttype t_customeraccounttype, incustomeraccountcode t_codemetadata, ineffectivedate t_timestamp,
	inexpirationdate t_timestamp, incustomeraccountstatus t_customeraccountstatus, inpublicationseriesuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_post_customerpublicationsubscription', 'Unknown or ended session')
		ELSE json_build_object('status', 'OK', 'source', 'proc_post_customerpublicationsubscription', 'data',
			fn_post_customeraccount(insessiontoken, 'proc_post_customerpublicationsubscription', inpartyuuid, incustomeraccountuuid,
				incustomeraccounttype, incustomeraccountcode, NULL, ineffectivedate, inexpirationdate, incustomeraccountstatus,
				jsonb_build_object('publicationseriesuuid', inpublicationseriesuuid))) END
	FROM fn_session(insessiontoken) s
$$;

-- The client's signup email template (of type templatetype) for the competition or event
-- (named by key) of an account, as its first web content: EmaiTemplateWebContent.
CREATE FUNCTION fn_signup_emailtemplate(intoken text, source text, incustomeraccountuuid text, key text, templatetype text)
RETURNS json LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error(source, 'Unknown or ended session')
		ELSE coalesce((SELECT json_build_object('emailtemplateuuid', t.uuid, 'emailcontenttemplateuuid', c.data->'webcontenttemplateuuid',
				'sequence', (c.data->>'sequence')::int, 'modeldata', c.data->'modeldata', 'Status', t.data->'status')
			FROM customeraccount a JOIN emailtemplate t ON t.clientuuid = a.clientuuid AND t.data->>'emailtemplatetype' = templatetype
			LEFT JOIN webcontent c ON c.emailtemplateuuid = t.uuid
			WHERE a.clientuuid = s.clientuuid AND a.uuid::text = incustomeraccountuuid AND a.data->>(key || 'uuid') IS NOT NULL
			ORDER BY t.created DESC, c.data->>'sequence', c.created LIMIT 1), fn_error(source, 'Not found')) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION proc_view_competition_signup_emailtemplate(intoken t_pgpmessage, incustomeraccountuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_signup_emailtemplate(intoken, 'proc_view_competition_signup_emailtemplate', incustomeraccountuuid, 'competition', 'CompetitionSignup')
$$;

CREATE FUNCTION proc_view_event_signup_emailtemplate(intoken t_pgpmessage, incustomeraccountuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_signup_emailtemplate(intoken, 'proc_view_event_signup_emailtemplate', incustomeraccountuuid, 'event', 'EventSignup')
$$;
