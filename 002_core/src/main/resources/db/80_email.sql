-- Email messages with their recipients, instances and attachments; email services and templates;
-- the tasks that send scheduled messages; webmail and its sessions.

CREATE TABLE emailmessage (LIKE thing INCLUDING ALL);
CREATE TABLE messagerecipient (LIKE thing INCLUDING ALL,
	messageuuid uuid GENERATED ALWAYS AS ((data->>'messageuuid')::uuid) STORED,
	trackinguuid uuid GENERATED ALWAYS AS ((data->>'trackinguuid')::uuid) STORED);
CREATE TABLE messageinstance (LIKE thing INCLUDING ALL,
	messageuuid uuid GENERATED ALWAYS AS ((data->>'messageuuid')::uuid) STORED,
	trackinguuid uuid GENERATED ALWAYS AS ((data->>'trackinguuid')::uuid) STORED);
CREATE TABLE messageattachment (LIKE thing INCLUDING ALL,
	messageuuid uuid GENERATED ALWAYS AS ((data->>'messageuuid')::uuid) STORED);
CREATE TABLE emailservice (LIKE thing INCLUDING ALL);
CREATE TABLE emailtemplate (LIKE thing INCLUDING ALL);
CREATE TABLE scheduledtask (LIKE thing INCLUDING ALL, taskid serial UNIQUE);

-- A message as it is read: with its recipients, instances, attachments and web content.
CREATE FUNCTION fn_emailmessage(m emailmessage) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT m.data || jsonb_build_object(
		'messagerecipients', fn_children('messagerecipient', 'messageuuid', m.uuid),
		'messageinstances', fn_children('messageinstance', 'messageuuid', m.uuid),
		'attachments', fn_children('messageattachment', 'messageuuid', m.uuid),
		'webcontent', fn_children('webcontent', 'messageuuid', m.uuid))
$$;

CREATE FUNCTION fn_scheduledtask(t scheduledtask) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT t.data || jsonb_build_object('taskid', t.taskid)
$$;

-- A recipient of a message, one row a message and party (or tracking uuid where it has no party).
CREATE FUNCTION fn_post_recipient(intoken text, source text, inmessageuuid text, inpartyuuid text, data jsonb) RETURNS json LANGUAGE sql AS $$
	SELECT fn_post(intoken, source, 'messagerecipient', 'messagerecipientuuid',
		md5(inmessageuuid || ',' || coalesce(inpartyuuid, data->>'trackinguuid', gen_random_uuid()::text))::uuid::text,
		data || jsonb_build_object('messageuuid', inmessageuuid, 'recipient', jsonb_build_object('partyuuid', inpartyuuid)),
		'messagerecipient')
$$;

-- The message takes its type from its template. A message with a schedule leaves a pending task
-- behind, one a message, to be started in this session at the schedule's time (or now).
CREATE FUNCTION proc_post_email(intoken t_pgpmessage, inmessageuuid t_uuid, inemailtemplateuuid t_uuid, infrompartyuuid t_uuid,
	inmessagetext t_text, insubject t_name, inccsender t_flag, inrecipientselectionmethod t_partyselectionmethod,
	insendnowflag t_flag, inemailserviceuuid t_uuid, inbranduuid t_uuid, inaudienceuuid t_uuid, intargetlocationuuid t_uuid,
	inscheduleuuid t_uuid, intopartyuuidlist text[], instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE plpgsql AS $$
DECLARE
	s session := fn_session(intoken);
	answer json := fn_post(intoken, 'proc_post_email', 'emailmessage', 'messageuuid', inmessageuuid, jsonb_build_object(
		'emailtemplate', coalesce((SELECT data FROM emailtemplate WHERE uuid::text = inemailtemplateuuid),
			jsonb_build_object('emailtemplateuuid', inemailtemplateuuid)),
		'emailtype', (SELECT data->'emailtemplatetype' FROM emailtemplate WHERE uuid::text = inemailtemplateuuid),
		'fromparty', jsonb_build_object('partyuuid', infrompartyuuid), 'messagetext', inmessagetext, 'subject', insubject,
		'ccsender', inccsender, 'recipientselectionmethod', inrecipientselectionmethod, 'sendnowflag', insendnowflag,
		'emailservice', jsonb_build_object('emailserviceuuid', inemailserviceuuid), 'brand', jsonb_build_object('branduuid', inbranduuid),
		'audience', jsonb_build_object('audienceuuid', inaudienceuuid),
		'targetlocation', jsonb_build_object('targetlocationuuid', intargetlocationuuid),
		'schedule', coalesce((SELECT data FROM schedule WHERE uuid::text = inscheduleuuid), jsonb_build_object('scheduleuuid', inscheduleuuid)),
		'createdtimestamp', now(), 'status', instatus), 'emailmessage');
	newmessageuuid text := answer->'emailmessage'->>'messageuuid';
BEGIN
	IF newmessageuuid IS NOT NULL THEN
		PERFORM fn_post_recipient(intoken, 'proc_post_email', newmessageuuid, p, '{}') FROM unnest(intopartyuuidlist) p;
		IF inscheduleuuid IS NOT NULL THEN
			PERFORM fn_store(s.clientuuid, 'scheduledtask', 'taskuuid', md5('task,' || newmessageuuid)::uuid::text, jsonb_build_object(
				'tasktype', 'Email', 'status', 'Pending', 'messageuuid', newmessageuuid,
				'starttimestamp', coalesce((SELECT data->'runoncetimestamp' FROM schedule WHERE uuid::text = inscheduleuuid AND data->>'runoncetimestamp' IS NOT NULL), to_jsonb(now())),
				'session', fn_session_response(s, 'proc_post_email')->'session'));
		END IF;
	END IF;
	RETURN QUERY SELECT answer;
END $$;

CREATE FUNCTION proc_post_email_recipient(insessiontoken t_pgpmessage, inmessageuuid t_uuid, inpartyuuid t_uuid, intrackinguuid t_uuid,
	insenttime t_timestampz, inmessagestring t_text)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post_recipient(insessiontoken, 'proc_post_email_recipient', inmessageuuid, inpartyuuid, jsonb_build_object(
		'trackinguuid', intrackinguuid, 'senttime', insenttime, 'messagestring', inmessagestring))
$$;

-- One row a message and tracking uuid.
CREATE FUNCTION proc_post_message_instance(insessiontoken t_pgpmessage, inmessageuuid t_uuid, inpartyuuid t_uuid, intrackinguuid t_uuid,
	insenttime t_timestampz, inmessagestring t_text, ineventuuid t_uuid, intransactionuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_message_instance', 'messageinstance', 'messageinstanceuuid',
		md5(inmessageuuid || ',' || intrackinguuid)::uuid::text, jsonb_build_object('messageuuid', inmessageuuid,
			'recipient', jsonb_build_object('partyuuid', inpartyuuid), 'trackinguuid', intrackinguuid, 'senttime', insenttime,
			'messagestring', inmessagestring, 'eventuuid', ineventuuid, 'transactionuuid', intransactionuuid), 'messageinstance')
$$;

-- One row a message and file.
CREATE FUNCTION proc_post_message_attachment(insessiontoken t_pgpmessage, inmessageuuid t_uuid, infileuuid t_uuid, inname t_name,
	inurl t_urladdress, infilename t_descriptionshort, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_message_attachment', 'messageattachment', 'messageattachmentuuid',
		md5(inmessageuuid || ',' || coalesce(infileuuid, inurl))::uuid::text, jsonb_build_object('messageuuid', inmessageuuid,
			'fileobject', jsonb_build_object('fileuuid', infileuuid, 'filename', coalesce(infilename, inname), 'url', inurl),
			'status', instatus), 'data')
$$;

-- The client's messages of an email type (all types when NULL), or the message a uuid names.
CREATE FUNCTION proc_view_email(intoken t_pgpmessage, inemailtype t_emailtype, inmessageuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_email', 'Unknown or ended session')
		WHEN inmessageuuid IS NULL THEN (SELECT coalesce(json_agg(fn_emailmessage(m) ORDER BY m.created), '[]') FROM emailmessage m
			WHERE m.clientuuid = s.clientuuid AND (inemailtype IS NULL OR m.data->>'emailtype' = inemailtype))
		ELSE coalesce((SELECT fn_emailmessage(m)::json FROM emailmessage m WHERE m.clientuuid = s.clientuuid AND m.uuid::text = inmessageuuid),
			fn_error('proc_view_email', 'Not found')) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION proc_view_email(intoken t_pgpmessage, inmessageuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT proc_view_email(intoken, NULL::t_emailtype, inmessageuuid)
$$;

-- The message with the whole email service it is sent through.
CREATE FUNCTION proc_view_email_emailservice(intoken t_pgpmessage, inmessageuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_email_emailservice', 'Unknown or ended session')
		ELSE coalesce((SELECT (fn_emailmessage(m) || jsonb_build_object('emailservice', coalesce(e.data, m.data->'emailservice')))::json
			FROM emailmessage m LEFT JOIN emailservice e ON e.uuid::text = m.data->'emailservice'->>'emailserviceuuid'
			WHERE m.clientuuid = s.clientuuid AND m.uuid::text = inmessageuuid), fn_error('proc_view_email_emailservice', 'Not found')) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION proc_view_email_message_recipient_list(intoken t_pgpmessage, inmessageuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_email_message_recipient_list', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(r.data ORDER BY r.created), '[]') FROM messagerecipient r
			WHERE r.clientuuid = s.clientuuid AND r.messageuuid::text = inmessageuuid) END
	FROM fn_session(intoken) s
$$;

-- The recipient of the client's message that a tracking uuid names, from its recipients or its
-- instances.
CREATE FUNCTION fn_tracked_recipient(inclientuuid text, inmessageuuid text, intrackinguuid text) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT r.data FROM (SELECT clientuuid, messageuuid, trackinguuid, data, created FROM messagerecipient
		UNION ALL SELECT clientuuid, messageuuid, trackinguuid, data, created FROM messageinstance) r
	WHERE r.clientuuid::text = inclientuuid AND r.messageuuid::text = inmessageuuid AND r.trackinguuid::text = intrackinguuid
	ORDER BY r.created LIMIT 1
$$;

-- The message as its tracked recipient sees it, asked for without a session.
CREATE FUNCTION proc_view_webmail(inclientuuid t_uuid, inmessageuuid t_uuid, intrackinguuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	WITH r AS (SELECT fn_tracked_recipient(inclientuuid, inmessageuuid, intrackinguuid) AS recipient)
	SELECT coalesce((SELECT json_build_object('status', 'OK', 'source', 'proc_view_webmail', 'emailmessage', fn_emailmessage(m),
			'messagerecipient', r.recipient)
		FROM emailmessage m, r WHERE m.clientuuid::text = inclientuuid AND m.uuid::text = inmessageuuid AND r.recipient IS NOT NULL),
		fn_error('proc_view_webmail', 'Unknown tracking uuid'))
$$;

-- Opens a session for the recipient who follows a tracked message.
CREATE FUNCTION proc_post_webmail_session(inclientuuid t_uuid, inmessageuuid t_uuid, intrackinguuid t_uuid, inipaddress t_ipaddress,
	intimezoneoffset t_code6)
RETURNS TABLE (outjson json) LANGUAGE plpgsql AS $$
DECLARE
	recipient jsonb := fn_tracked_recipient(inclientuuid, inmessageuuid, intrackinguuid);
	s session;
BEGIN
	IF recipient IS NULL THEN
		RETURN QUERY SELECT fn_error('proc_post_webmail_session', 'Unknown tracking uuid');
		RETURN;
	END IF;
	INSERT INTO session (clientuuid, partyuuid, sessiontype, ipaddress, timezoneoffset)
	VALUES (inclientuuid::uuid, coalesce((recipient->'recipient'->>'partyuuid')::uuid, '00000000-0000-0000-0000-000000000000'),
		'WebMail', inipaddress, intimezoneoffset)
	RETURNING * INTO s;
	RETURN QUERY SELECT fn_session_response(s, 'proc_post_webmail_session');
END $$;

CREATE FUNCTION proc_post_emailservice(insessiontoken t_pgpmessage, inemailserviceuuid t_uuid, infromemailaddress t_text, infromname t_text,
	inhost t_text, inusername t_text, inpassword t_text, intransportprotocol t_text, inport t_text, inauth t_text, inlocalhost t_text,
	inlocaladdress t_text, instarttlsenable t_text, inauthntlmdomain t_text, insocketfactoryport t_text, insocketfactoryclass t_text,
	inemailservicetype t_emailservicetype)
RETURNS TABLE (outemailserviceuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_emailservice'), 'emailservice', 'emailserviceuuid', inemailserviceuuid,
		jsonb_build_object('fromemailaddress', infromemailaddress, 'fromname', infromname, 'host', inhost, 'username', inusername,
			'password', inpassword, 'transportprotocol', intransportprotocol, 'port', inport, 'auth', inauth,
			'localhost', inlocalhost, 'localaddress', inlocaladdress, 'starttlsenable', instarttlsenable,
			'authntlmdomain', inauthntlmdomain, 'socketfactoryport', insocketfactoryport,
			'socketfactoryclass', insocketfactoryclass, 'emailservicetype', inemailservicetype))->>'emailserviceuuid')::uuid
$$;

-- One row an email service of the client.
CREATE FUNCTION proc_view_emailservice(intoken t_pgpmessage)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view_rows(intoken, 'proc_view_emailservice', 'emailservice', NULL)
$$;

CREATE FUNCTION fn_emailtemplate(t emailtemplate) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT t.data || jsonb_build_object('webcontent', (SELECT coalesce(jsonb_agg(c.data ORDER BY c.data->>'sequence', c.created), '[]')
		FROM webcontent c WHERE c.emailtemplateuuid = t.uuid))
$$;

CREATE FUNCTION proc_post_emailtemplate(intoken t_pgpmessage, inemailtemplateuuid t_uuid, inemailtemplatename t_name, inmessagetext t_text,
	insubject t_name, inemailtemplatetype t_emailtemplatetype, inemailserviceuuid t_uuid, inbranduuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_emailtemplate', 'emailtemplate', 'emailtemplateuuid', inemailtemplateuuid, jsonb_build_object(
		'emailtemplatename', inemailtemplatename, 'messagetext', inmessagetext, 'subject', insubject,
		'emailtemplatetype', inemailtemplatetype, 'emailservice', jsonb_build_object('emailserviceuuid', inemailserviceuuid),
		'brand', jsonb_build_object('branduuid', inbranduuid), 'status', instatus), 'data')
$$;

CREATE FUNCTION proc_post_emailtemplatewebcontent(intoken t_pgpmessage, inwebcontentuuid t_uuid, inwebcontentname t_name,
	inwebcontenttemplateiduuid t_uuid, inblogarticleuuid t_uuid, inemailtemplateuuid t_uuid, inmodeldata t_json,
	insequence t_identity, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_post_emailtemplatewebcontent', 'Unknown or ended session')
		ELSE json_build_object('status', 'OK', 'source', 'proc_post_emailtemplatewebcontent', 'data',
			fn_post_webcontent(intoken, 'proc_post_emailtemplatewebcontent', jsonb_build_object('blogarticleuuid', inblogarticleuuid,
				'emailtemplateuuid', inemailtemplateuuid), inwebcontentuuid, inwebcontentname, inwebcontenttemplateiduuid,
				inmodeldata, insequence, instatus)) END
	FROM fn_session(intoken) s
$$;

CREATE FUNCTION proc_view_emailtemplate(intoken t_pgpmessage, inemailtemplateuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_emailtemplate', 'emailtemplate', inemailtemplateuuid, 'fn_emailtemplate')
$$;

CREATE FUNCTION proc_view_task(intoken t_pgpmessage, intaskuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_task', 'scheduledtask', intaskuuid, 'fn_scheduledtask')
$$;

-- An email task by its number, asked for by the sender without a session.
CREATE FUNCTION proc_lkp_emailtask(intaskid t_identitytx)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT coalesce((SELECT fn_scheduledtask(t)::json FROM scheduledtask t WHERE t.taskid = intaskid AND t.data->>'tasktype' = 'Email'),
		fn_error('proc_lkp_emailtask', 'Not found'))
$$;

-- Every client's pending tasks, soonest first, for the scheduler that starts them.
CREATE FUNCTION proc_lkp_pending_scheduledtask_list()
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT coalesce(json_agg(fn_scheduledtask(t) ORDER BY t.data->>'starttimestamp', t.taskid), '[]') FROM scheduledtask t
	WHERE t.data->>'status' = 'Pending'
$$;
