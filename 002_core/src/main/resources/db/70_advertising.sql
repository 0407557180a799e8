-- Advertising campaigns, their sets and advertisements; audiences and target locations with their
-- selectors; schedules; time groups and their periods.

CREATE TABLE advertisingcampaign (LIKE thing INCLUDING ALL);
CREATE TABLE advertisingset (LIKE thing INCLUDING ALL,
	advertisingcampaignuuid uuid GENERATED ALWAYS AS ((data->>'advertisingcampaignuuid')::uuid) STORED);
CREATE TABLE advertisement (LIKE thing INCLUDING ALL,
	advertisingsetuuid uuid GENERATED ALWAYS AS ((data->>'advertisingsettuuid')::uuid) STORED);
CREATE TABLE audience (LIKE thing INCLUDING ALL);
CREATE TABLE audienceselector (LIKE thing INCLUDING ALL,
	audienceuuid uuid GENERATED ALWAYS AS ((data->>'audienceuuid')::uuid) STORED);
CREATE TABLE targetlocation (LIKE thing INCLUDING ALL);
CREATE TABLE targetlocationselector (LIKE thing INCLUDING ALL,
	targetlocationuuid uuid GENERATED ALWAYS AS ((data->>'targetlocationuuid')::uuid) STORED);
CREATE TABLE schedule (LIKE thing INCLUDING ALL);
CREATE TABLE timegroup (LIKE thing INCLUDING ALL);
CREATE TABLE timeperiod (LIKE thing INCLUDING ALL,
	timegroupuuid uuid GENERATED ALWAYS AS ((data->>'timegroupuuid')::uuid) STORED);

CREATE FUNCTION fn_audience(a audience) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT a.data || jsonb_build_object('audienceselectors', fn_children('audienceselector', 'audienceuuid', a.uuid))
$$;

CREATE FUNCTION fn_targetlocation(l targetlocation) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT l.data || jsonb_build_object('targetlocationselectors', fn_children('targetlocationselector', 'targetlocationuuid', l.uuid))
$$;

-- A set as it is read: with its schedule, audience, target location and advertisements.
CREATE FUNCTION fn_advertisingset(s advertisingset) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT s.data || jsonb_build_object(
		'schedule', (SELECT data FROM schedule WHERE uuid::text = s.data->'schedule'->>'scheduleuuid'),
		'audience', (SELECT fn_audience(a) FROM audience a WHERE a.uuid::text = s.data->'audience'->>'audienceuuid'),
		'targetlocation', (SELECT fn_targetlocation(l) FROM targetlocation l WHERE l.uuid::text = s.data->'targetlocation'->>'targetlocationuuid'),
		'advertisements', fn_children('advertisement', 'advertisingsetuuid', s.uuid))
$$;

CREATE FUNCTION fn_advertisingcampaign(c advertisingcampaign) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT c.data || jsonb_build_object('advertisingsets', (SELECT coalesce(jsonb_agg(fn_advertisingset(s) ORDER BY s.created), '[]')
		FROM advertisingset s WHERE s.advertisingcampaignuuid = c.uuid))
$$;

CREATE FUNCTION proc_post_advertisingcampaign(intoken t_pgpmessage, inadvertisingcampaignuuid t_uuid, inadvertisingcampaignname t_name,
	ineffectivetimestamp t_timestamp, inexpirytimestamp t_timestamp, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_advertisingcampaign', 'advertisingcampaign', 'advertisingcampaignuuid', inadvertisingcampaignuuid,
		jsonb_build_object('advertisingcampaignname', inadvertisingcampaignname, 'effectivetimestamp', ineffectivetimestamp,
			'expirytimestamp', inexpirytimestamp, 'status', instatus), 'advertisingcampaign')
$$;

CREATE FUNCTION proc_view_advertisingcampaign(intoken t_pgpmessage, inadvertisingcampaignuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_advertisingcampaign', 'advertisingcampaign', inadvertisingcampaignuuid, 'fn_advertisingcampaign')
$$;

CREATE FUNCTION proc_post_advertisingset(intoken t_pgpmessage, inadvertisingsetuuid t_uuid, inadvertisingsetname t_name,
	inadvertisementtype t_advertisementtype, inadvertisingcampaignuuid t_uuid, inbudgetuuid t_uuid, inwebpageuuid t_uuid,
	inscheduleuuid t_uuid, inaudienceuuid t_uuid, intargetlocationuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_advertisingset', 'advertisingset', 'advertisingsetuuid', inadvertisingsetuuid, jsonb_build_object(
		'advertisingsetname', inadvertisingsetname, 'advertisementtype', inadvertisementtype,
		'advertisingcampaignuuid', inadvertisingcampaignuuid, 'budgetuuid', inbudgetuuid,
		'webpage', jsonb_build_object('webpageuuid', inwebpageuuid), 'schedule', jsonb_build_object('scheduleuuid', inscheduleuuid),
		'audience', jsonb_build_object('audienceuuid', inaudienceuuid),
		'targetlocation', jsonb_build_object('targetlocationuuid', intargetlocationuuid), 'status', instatus), 'advertisingset')
$$;

CREATE FUNCTION proc_post_audience(intoken t_pgpmessage, inaudienceuuid t_uuid, inaudiencename t_name, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_audience', 'audience', 'audienceuuid', inaudienceuuid, jsonb_build_object(
		'audiencename', inaudiencename, 'status', instatus), 'audience')
$$;

-- The form AdvertisementDAOImpl calls: it stores an advertisement of a set, under Advertisement's
-- own key names.
CREATE FUNCTION proc_post_audience(intoken t_pgpmessage, inadvertisementuuid t_uuid, inadvertisementname t_name,
	inadvertisementtype t_advertisementtype, inadvertisingsetuuid t_uuid, inmessageuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_audience', 'advertisement', 'advertismentuuid', inadvertisementuuid, jsonb_build_object(
		'advertisementname', inadvertisementname, 'advertisementtype', inadvertisementtype,
		'advertisingsettuuid', inadvertisingsetuuid, 'email', jsonb_build_object('messageuuid', inmessageuuid),
		'advertisingcampaignuuid', (SELECT data->'advertisingcampaignuuid' FROM advertisingset WHERE uuid::text = inadvertisingsetuuid),
		'status', instatus), 'advertisement')
$$;

-- One row an audience, selector type and exclude flag; selections come as an array literal.
CREATE FUNCTION proc_post_audienceselector(intoken t_pgpmessage, inaudienceuuid t_uuid, inaudienceselectortype t_audienceselectortype,
	inexcludeflag t_flag, inselections t_text, inudfselections json, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_audienceselector', 'audienceselector', 'audienceselectoruuid',
		md5(inaudienceuuid || inaudienceselectortype || coalesce(inexcludeflag, false))::uuid::text, jsonb_build_object('audienceuuid', inaudienceuuid,
			'audienceselectortype', inaudienceselectortype, 'excludeflag', inexcludeflag,
			'selections', coalesce(to_jsonb(inselections::text[]), '[]'), 'udfselections', inudfselections::jsonb,
			'status', instatus), 'audienceselector')
$$;

CREATE FUNCTION proc_view_audience(intoken t_pgpmessage, inaudienceuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_audience', 'audience', inaudienceuuid, 'fn_audience')
$$;

CREATE FUNCTION proc_post_targetlocation(intoken t_pgpmessage, intargetlocationuuid t_uuid, intargetlocationname t_name,
	inproximity t_quantity, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_targetlocation', 'targetlocation', 'targetlocationuuid', intargetlocationuuid, jsonb_build_object(
		'targetlocationname', intargetlocationname, 'proximity', inproximity, 'status', instatus), 'targetlocation')
$$;

-- One row a target location, selector type and exclude flag; selections come as an array literal.
CREATE FUNCTION proc_post_targetlocationselector(intoken t_pgpmessage, intargetlocationuuid t_uuid,
	inlocationselectortype t_locationselectortype, inexcludeflag t_flag, inselections t_text, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_targetlocationselector', 'targetlocationselector', 'targetlocationselectoruuid',
		md5(intargetlocationuuid || inlocationselectortype || coalesce(inexcludeflag, false))::uuid::text, jsonb_build_object('targetlocationuuid', intargetlocationuuid,
			'locationselectortype', inlocationselectortype, 'excludeflag', inexcludeflag,
			'selections', coalesce(to_jsonb(inselections::text[]), '[]'), 'status', instatus), 'targetlocationselector')
$$;

CREATE FUNCTION proc_view_targetlocation(intoken t_pgpmessage, intargetlocationuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_targetlocation', 'targetlocation', intargetlocationuuid, 'fn_targetlocation')
$$;

-- The schedule keeps its fields as given and, from them, its cron expression
-- "minutes hours days months weekdays" (* where a field is not given).
CREATE FUNCTION proc_post_schedule(intoken t_pgpmessage, inscheduleuuid t_uuid, inschedulename t_name, inscheduletype t_scheduletype,
	inminutes t_text, inhours t_text, indays t_text, inweekdays t_text, inmonths t_text, inrunoncetimestamp t_timestamp,
	infrequency t_quantityshortcount, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(intoken, 'proc_post_schedule', 'schedule', 'scheduleuuid', inscheduleuuid, jsonb_build_object(
		'schedulename', inschedulename, 'scheduletype', inscheduletype, 'minutes', inminutes, 'hours', inhours, 'days', indays,
		'weekdays', inweekdays, 'months', inmonths, 'runoncetimestamp', inrunoncetimestamp, 'frequency', infrequency,
		'cronExpression', concat_ws(' ', coalesce(inminutes, '*'), coalesce(inhours, '*'), coalesce(indays, '*'),
			coalesce(inmonths, '*'), coalesce(inweekdays, '*')),
		'lastchangedtimestamp', now(), 'status', instatus), 'schedule')
$$;

CREATE FUNCTION proc_view_schedule(intoken t_pgpmessage, inscheduleuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_schedule', 'schedule', inscheduleuuid)
$$;

CREATE FUNCTION proc_post_timegroup(insessiontoken t_pgpmessage, intimegroupuuid t_uuid, indescription t_name, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_timegroup', 'timegroup', 'timegroupuuid', intimegroupuuid, jsonb_build_object(
		'description', indescription, 'status', instatus), 'timegroup')
$$;

CREATE FUNCTION proc_post_timeperiod(insessiontoken t_pgpmessage, intimeperioduuid t_uuid, inweekday t_weekday, instarttime t_time,
	inendtime t_time, intimegroupuuid t_uuid, instatus t_status)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_post_timeperiod', 'timeperiod', 'timeperioduuid', intimeperioduuid, jsonb_build_object(
		'weekday', inweekday, 'starttime', instarttime, 'endtime', inendtime, 'timegroupuuid', intimegroupuuid,
		'status', instatus), 'timeperiod')
$$;
