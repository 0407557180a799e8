-- Items with their classification values, option sets and subscriptions; item categories, their
-- attributes and hierarchies; retail transactions, their lines and payment authorizations;
-- tenders, payment processor accounts and customer orders.

CREATE TABLE item (LIKE thing INCLUDING ALL);
CREATE TABLE itemclassificationvalue (LIKE thing INCLUDING ALL,
	itemuuid uuid GENERATED ALWAYS AS ((data->>'itemuuid')::uuid) STORED);
CREATE TABLE itemoptionset (LIKE thing INCLUDING ALL,
	itemuuid uuid GENERATED ALWAYS AS ((data->>'itemuuid')::uuid) STORED);
CREATE TABLE subscription (LIKE thing INCLUDING ALL,
	itemuuid uuid GENERATED ALWAYS AS ((data->>'itemuuid')::uuid) STORED);
CREATE TABLE itemcategory (LIKE thing INCLUDING ALL);
CREATE TABLE classificationattribute (LIKE thing INCLUDING ALL,
	itemcategoryuuid uuid GENERATED ALWAYS AS ((data->>'itemcategoryuuid')::uuid) STORED);
CREATE TABLE itemcategoryhierarchy (LIKE thing INCLUDING ALL);
CREATE TABLE retailtransaction (LIKE thing INCLUDING ALL);
CREATE TABLE retailtransactionlineitem (LIKE thing INCLUDING ALL,
	transactionuuid uuid GENERATED ALWAYS AS ((data->>'transactionuuid')::uuid) STORED);
CREATE TABLE paymentauthorization (LIKE thing INCLUDING ALL,
	transactionuuid uuid GENERATED ALWAYS AS ((data->>'transactionuuid')::uuid) STORED);
CREATE TABLE tender (LIKE thing INCLUDING ALL);
CREATE TABLE paymentprocessoraccount (LIKE thing INCLUDING ALL);
CREATE TABLE customerorder (LIKE thing INCLUDING ALL);
CREATE TABLE customerorderlineitem (LIKE thing INCLUDING ALL,
	customerorderuuid uuid GENERATED ALWAYS AS ((data->>'customerorderuuid')::uuid) STORED);

-- An item as it is read: with its classification values, option sets, subscriptions and images.
CREATE FUNCTION fn_item(i item) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT i.data || jsonb_build_object(
		'itemclassificationvalues', fn_children('itemclassificationvalue', 'itemuuid', i.uuid),
		'itemoptionsets', fn_children('itemoptionset', 'itemuuid', i.uuid),
		'subscriptions', fn_children('subscription', 'itemuuid', i.uuid),
		'images', fn_children('image', 'itemuuid', i.uuid))
$$;

CREATE FUNCTION proc_post_item(insessiontoken t_pgpmessage, initemuuid t_uuid, intypecode t_itemtype, inname t_name,
	indescription t_descriptionshort, inshortdescription t_code, inlongdescription t_descriptionnarrative, initemcode t_code,
	incost t_money, inrrp t_money, innormalprice t_money, incurrentprice t_money, inrangedflag t_flagyes, inactiveflag t_flagyes,
	indiscountflag t_flagyes, inpriceauditflag t_flag, inauthorizedtosellflag t_flagyes, inloyaltyexemptflag t_flag,
	insellinguomcode t_code, initemcategoryuuid t_uuid, infamilyuuid t_uuid, inbranduuid t_uuid, inmanufactureruuid t_uuid,
	indocumentuuid t_uuid, ineventuuid t_uuid, ineventadmissionclassuuid t_uuid, instatus t_status)
RETURNS TABLE (outstatus text, outsource text, outmessage text, outitemuuid text) LANGUAGE sql AS $$
	WITH answer AS (SELECT fn_post(insessiontoken, 'proc_post_item', 'item', 'itemuuid', initemuuid, jsonb_build_object(
		'typecode', intypecode, 'name', inname, 'description', indescription, 'shortdescription', inshortdescription,
		'longdescription', inlongdescription, 'itemcode', initemcode, 'cost', incost, 'rrp', inrrp,
		'normalprice', innormalprice, 'currentprice', incurrentprice, 'rangedflag', inrangedflag, 'activeflag', inactiveflag,
		'discountflag', indiscountflag, 'priceauditflag', inpriceauditflag, 'authorizedtosellflag', inauthorizedtosellflag,
		'loyaltyexemptflag', inloyaltyexemptflag, 'selluom', jsonb_build_object('unitofmeasurecode', nullif(insellinguomcode, '')),
		'itemcategory', jsonb_build_object('itemcategoryuuid', initemcategoryuuid), 'familyuuid', infamilyuuid,
		'branduuid', inbranduuid, 'manufactureruuid', inmanufactureruuid,
		'termsofservicedocument', jsonb_build_object('documentuuid', indocumentuuid),
		'eventticket', jsonb_build_object('eventuuid', ineventuuid, 'eventadmissionclassuuid', ineventadmissionclassuuid),
		'status', instatus), 'item') AS a)
	SELECT s.*, a->'item'->>'itemuuid' FROM answer, fn_status(a) s
$$;

-- One row an item and attribute; the value carries the attribute's name and definition.
CREATE FUNCTION proc_post_itemclassificationvalue(insessiontoken t_pgpmessage, inattributeuuid t_uuid, invalue t_name,
	invaluedescription t_description, initemuuid t_uuid)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql AS $$
	SELECT * FROM fn_status(fn_post(insessiontoken, 'proc_post_itemclassificationvalue', 'itemclassificationvalue',
		'itemclassificationvalueuuid', md5(initemuuid || inattributeuuid)::uuid::text,
		coalesce((SELECT data - 'itemcategoryuuid' - 'status' FROM classificationattribute WHERE uuid::text = inattributeuuid), '{}')
		|| jsonb_build_object('attributeuuid', inattributeuuid, 'value', invalue, 'valuedescription', invaluedescription,
			'itemuuid', initemuuid), 'itemclassificationvalue'))
$$;

CREATE FUNCTION proc_post_itemoptionset(insessiontoken t_pgpmessage, inoptionsetuuid t_uuid, inoptionsetname t_name, initemuuid t_uuid,
	initemuuidlist text[])
RETURNS TABLE (outoptionsetuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_itemoptionset'), 'itemoptionset', 'optionsetuuid', inoptionsetuuid,
		jsonb_build_object('optionsetname', inoptionsetname, 'itemuuid', initemuuid,
			'optionsetoptions', fn_refs('itemuuid', initemuuidlist)))->>'optionsetuuid')::uuid
$$;

-- The item's collection: the items it holds, each with its contents, in order.
CREATE FUNCTION proc_post_itemcollection(insessiontoken t_pgpmessage, initemuuid t_uuid, initemuuidlist text[], initemcontentslist float[])
RETURNS TABLE (outstatus text) LANGUAGE sql AS $$
	WITH updated AS (UPDATE item SET data = data || jsonb_build_object('itemcollection', (
			SELECT coalesce(jsonb_agg(jsonb_build_object('item', jsonb_build_object('itemuuid', u), 'sequencenumber', n, 'contents', c) ORDER BY n), '[]')
			FROM unnest(initemuuidlist, initemcontentslist) WITH ORDINALITY AS x(u, c, n) WHERE u IS NOT NULL))
		WHERE clientuuid = (fn_session(insessiontoken)).clientuuid AND uuid::text = initemuuid RETURNING uuid)
	SELECT CASE WHEN EXISTS (SELECT 1 FROM updated) THEN 'OK' ELSE 'ERROR' END
$$;

CREATE FUNCTION proc_post_subscription(insessiontoken t_pgpmessage, insubscriptionuuid t_uuid, insubscriptionname t_descriptionshort,
	insubscriptiondescription t_text, intermperiodinterval t_periodintervaltype, intermperiodcount t_shortcount1,
	inrrptermprice t_money, inrrponceoffprice t_money, innormaltermprice t_money, innormalonceoffprice t_money,
	incurrenttermprice t_money, incurrentonceoffprice t_money, initemuuid t_uuid, indocumentuuid t_uuid)
RETURNS TABLE (outsubscriptionuuid uuid) LANGUAGE sql AS $$
	SELECT (fn_store(fn_clientuuid(insessiontoken, 'proc_post_subscription'), 'subscription', 'subscriptionuuid', insubscriptionuuid,
		jsonb_build_object('subscriptionname', insubscriptionname, 'subscriptiondescription', insubscriptiondescription,
			'termperiodinterval', intermperiodinterval, 'termperiodcount', intermperiodcount, 'rrptermprice', inrrptermprice,
			'rrponceoffprice', inrrponceoffprice, 'normaltermprice', innormaltermprice, 'normalonceoffprice', innormalonceoffprice,
			'currenttermprice', incurrenttermprice, 'currentonceoffprice', incurrentonceoffprice, 'itemuuid', initemuuid,
			'termofservicedocument', jsonb_build_object('documentuuid', indocumentuuid)))->>'subscriptionuuid')::uuid
$$;

CREATE FUNCTION proc_view_item(intoken t_pgpmessage, initemuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_item', 'item', initemuuid, 'fn_item')
$$;

-- The items side by side: the items in the order asked, and each attribute any of them is
-- classified by with the value of every item (NULL where it has none).
CREATE FUNCTION proc_view_item_compare(intoken t_pgpmessage, initemuuidlist text[])
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	WITH s AS (SELECT * FROM fn_session(intoken)),
	items AS (SELECT i, x.n FROM unnest(initemuuidlist) WITH ORDINALITY x(u, n) JOIN item i ON i.uuid::text = x.u
		JOIN s ON i.clientuuid = s.clientuuid),
	attributes AS (SELECT DISTINCT v.data->>'attributeuuid' AS attributeuuid, v.data->>'attributename' AS attributename
		FROM itemclassificationvalue v JOIN items ON v.itemuuid = (items.i).uuid)
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_item_compare', 'Unknown or ended session')
		ELSE json_build_object(
			'items', (SELECT coalesce(json_agg(fn_item(i) ORDER BY n), '[]') FROM items),
			'attributes', (SELECT coalesce(json_agg(json_build_object('attributeuuid', a.attributeuuid, 'attributename', a.attributename,
				'values', (SELECT json_agg((SELECT v.data->>'value' FROM itemclassificationvalue v
					WHERE v.itemuuid = (items.i).uuid AND v.data->>'attributeuuid' = a.attributeuuid) ORDER BY items.n) FROM items))
				ORDER BY a.attributename), '[]') FROM attributes a)) END
	FROM s
$$;

CREATE FUNCTION proc_post_itemcategory(insessiontoken t_pgpmessage, initemcategoryuuid t_uuid, initemcategoryname t_descriptionshort,
	initemcategorydescription t_description, initemcategorycode t_code)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql AS $$
	SELECT * FROM fn_status(fn_post(insessiontoken, 'proc_post_itemcategory', 'itemcategory', 'itemcategoryuuid', initemcategoryuuid,
		jsonb_build_object('itemcategoryname', initemcategoryname, 'itemcategorydescription', initemcategorydescription,
			'itemcategorycode', initemcategorycode), 'itemcategory'))
$$;

CREATE FUNCTION proc_post_classificationattribute(insessiontoken t_pgpmessage, inattributeuuid t_uuid, inattributename t_descriptionshort,
	inattributedefinition t_description, initemcategoryuuid t_uuid, insequence t_linenumber, instatus t_status)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE sql AS $$
	SELECT * FROM fn_status(fn_post(insessiontoken, 'proc_post_classificationattribute', 'classificationattribute', 'attributeuuid',
		inattributeuuid, jsonb_build_object('attributename', inattributename, 'attributedefinition', inattributedefinition,
			'itemcategoryuuid', initemcategoryuuid, 'sequence', insequence, 'status', instatus), 'classificationattribute'))
$$;

CREATE FUNCTION proc_view_itemcategory(intoken t_pgpmessage, initemcategoryuuid t_uuid)
RETURNS TABLE (outdata json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_itemcategory', 'Unknown or ended session')
		ELSE coalesce((SELECT (c.data || jsonb_build_object('classificationattributes', (
				SELECT coalesce(jsonb_agg(a.data ORDER BY (a.data->>'sequence')::int, a.created), '[]')
				FROM classificationattribute a WHERE a.itemcategoryuuid = c.uuid)))::json
			FROM itemcategory c WHERE c.clientuuid = s.clientuuid AND c.uuid::text = initemcategoryuuid),
			fn_error('proc_view_itemcategory', 'Not found')) END
	FROM fn_session(intoken) s
$$;

-- A hierarchy of categories, from categories listed root first and depth first. Each is stored
-- as a category (a new one where it has no uuid, keeping the fields it does not give); its parent is the parentuuid it names, else
-- the nearest category before it one level up.
CREATE FUNCTION proc_post_itemcategoryhierarchy(insessiontoken t_pgpmessage, initemcategoryhierarchyuuid t_uuid, injsondata json)
RETURNS TABLE (outstatus text, outsource text, outmessage text) LANGUAGE plpgsql AS $$
BEGIN
	IF (fn_session(insessiontoken)).sessionuuid IS NULL THEN
		RETURN QUERY SELECT * FROM fn_status(fn_error('proc_post_itemcategoryhierarchy', 'Unknown or ended session'));
		RETURN;
	END IF;
	RETURN QUERY WITH c AS (SELECT fn_clientuuid(insessiontoken, 'proc_post_itemcategoryhierarchy') AS clientuuid),
	listed AS (SELECT e, n, coalesce(e->>'itemcategoryuuid', gen_random_uuid()::text) AS itemcategoryuuid,
			coalesce((e->>'itemcategoryhierarchylevelid')::int, 1) AS levelid
		FROM jsonb_array_elements(injsondata::jsonb) WITH ORDINALITY x(e, n)),
	nodes AS (SELECT l.*, coalesce(l.e->>'parentuuid', (SELECT p.itemcategoryuuid FROM listed p
			WHERE p.n < l.n AND p.levelid = l.levelid - 1 ORDER BY p.n DESC LIMIT 1)) AS parentuuid,
			fn_store(c.clientuuid, 'itemcategory', 'itemcategoryuuid', l.itemcategoryuuid,
				jsonb_strip_nulls(jsonb_build_object('itemcategoryname', l.e->'itemcategoryname',
					'itemcategorydescription', l.e->'itemcategorydescription', 'itemcategorycode', l.e->'itemcategorycode'))) AS stored
		FROM listed l, c)
	SELECT * FROM fn_status(json_build_object('status', 'OK', 'source', 'proc_post_itemcategoryhierarchy', 'message',
		fn_store((SELECT clientuuid FROM c), 'itemcategoryhierarchy', 'itemcategoryhierarchyuuid', initemcategoryhierarchyuuid,
			jsonb_build_object('nodes', (SELECT jsonb_agg(jsonb_build_object('itemcategoryuuid', itemcategoryuuid, 'parentuuid', parentuuid,
				'itemcategoryhierarchylevelid', levelid) ORDER BY n) FROM nodes WHERE stored IS NOT NULL)))->>'itemcategoryhierarchyuuid'));
END $$;

-- The categories under parentuuid (the roots when it is NULL) in a hierarchy's nodes, each with
-- its childs.
CREATE FUNCTION fn_category_tree(nodes jsonb, parentuuid text) RETURNS jsonb LANGUAGE plpgsql STABLE AS $$
BEGIN
	RETURN (SELECT coalesce(jsonb_agg(c.data || jsonb_build_object('parentuuid', parentuuid,
			'itemcategoryhierarchylevelid', (x.node->>'itemcategoryhierarchylevelid')::int,
			'childs', fn_category_tree(nodes, x.node->>'itemcategoryuuid')) ORDER BY x.n), '[]')
	FROM jsonb_array_elements(nodes) WITH ORDINALITY x(node, n)
	JOIN itemcategory c ON c.uuid::text = x.node->>'itemcategoryuuid'
	WHERE x.node->>'parentuuid' IS NOT DISTINCT FROM parentuuid);
END $$;

-- Every hierarchy of the client (NULL uuid) or one: its uuid and its category tree.
CREATE FUNCTION proc_view_itemcategoryhierarchy(intoken t_pgpmessage, initemcategoryhierarchyuuid t_uuid)
RETURNS TABLE (outnodes json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_itemcategoryhierarchy', 'Unknown or ended session')
		ELSE (SELECT coalesce(json_agg(json_build_object('itemcategoryhierarchyuuid', h.uuid, 'childs', fn_category_tree(h.data->'nodes', NULL))
			ORDER BY h.created), '[]') FROM itemcategoryhierarchy h
			WHERE h.clientuuid = s.clientuuid AND (initemcategoryhierarchyuuid IS NULL OR h.uuid::text = initemcategoryhierarchyuuid)) END
	FROM fn_session(intoken) s
$$;

-- The category tree of one hierarchy.
CREATE FUNCTION proc_view_itemcategoryhierarchy_list(intoken t_pgpmessage, initemcategoryhierarchyuuid t_uuid)
RETURNS TABLE (outnodes json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_itemcategoryhierarchy_list', 'Unknown or ended session')
		ELSE coalesce((SELECT fn_category_tree(h.data->'nodes', NULL)::json FROM itemcategoryhierarchy h
			WHERE h.clientuuid = s.clientuuid AND h.uuid::text = initemcategoryhierarchyuuid),
			fn_error('proc_view_itemcategoryhierarchy_list', 'Not found')) END
	FROM fn_session(intoken) s
$$;

-- One row a category of a hierarchy, with the codes and names of its path from the root (level 1)
-- down to itself.
CREATE FUNCTION proc_view_itemcategoryhierarchy_flat(intoken t_pgpmessage, initemcategoryhierarchyuuid t_uuid)
RETURNS TABLE (outitemcategoryhierarchyuuid uuid, outitemcategoryuuid uuid, outitemcategoryname text, outitemcategorydescription text,
	outitemcategorycode text, outparentuuid uuid, outlevel1code text, outlevel1name text, outlevel2code text, outlevel2name text,
	outlevel3code text, outlevel3name text, outlevel4code text, outlevel4name text, outlevel5code text, outlevel5name text)
LANGUAGE sql STABLE AS $$
	WITH RECURSIVE h AS (SELECT uuid, data FROM itemcategoryhierarchy WHERE uuid::text = initemcategoryhierarchyuuid
		AND clientuuid = fn_clientuuid(intoken, 'proc_view_itemcategoryhierarchy_flat')),
	nodes AS (SELECT x.node, x.n, c.data AS category FROM h, jsonb_array_elements(h.data->'nodes') WITH ORDINALITY x(node, n)
		JOIN itemcategory c ON c.uuid::text = x.node->>'itemcategoryuuid'),
	paths AS (SELECT node, n, category, ARRAY[category] AS path FROM nodes WHERE node->>'parentuuid' IS NULL
		UNION ALL
		SELECT c.node, c.n, c.category, p.path || c.category FROM paths p JOIN nodes c ON c.node->>'parentuuid' = p.node->>'itemcategoryuuid')
	SELECT (SELECT uuid FROM h), (category->>'itemcategoryuuid')::uuid, category->>'itemcategoryname',
		category->>'itemcategorydescription', category->>'itemcategorycode', (node->>'parentuuid')::uuid,
		path[1]->>'itemcategorycode', path[1]->>'itemcategoryname', path[2]->>'itemcategorycode', path[2]->>'itemcategoryname',
		path[3]->>'itemcategorycode', path[3]->>'itemcategoryname', path[4]->>'itemcategorycode', path[4]->>'itemcategoryname',
		path[5]->>'itemcategorycode', path[5]->>'itemcategoryname'
	FROM paths ORDER BY n
$$;

-- A retail transaction as it is read: all its lines, its sale and return lines, and its card
-- tender lines with their payment authorizations.
CREATE FUNCTION fn_retailtransaction(t retailtransaction) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT t.data || jsonb_build_object(
		'retailtransactionlineitems', (SELECT coalesce(jsonb_agg(l.data ORDER BY (l.data->>'lineitemnumber')::int), '[]')
			FROM retailtransactionlineitem l WHERE l.transactionuuid = t.uuid),
		'salereturnlineitems', (SELECT coalesce(jsonb_agg(l.data ORDER BY (l.data->>'lineitemnumber')::int), '[]')
			FROM retailtransactionlineitem l WHERE l.transactionuuid = t.uuid AND l.data->>'retailtransactionlineitemtype' = 'SaleReturn'),
		'creditdebitcardtenderlineitems', (SELECT coalesce(jsonb_agg(l.data || jsonb_build_object('paymentauthorizations',
				(SELECT coalesce(jsonb_agg(a.data ORDER BY (a.data->>'paymentauthorizationsequencenumber')::int), '[]') FROM paymentauthorization a
				WHERE a.transactionuuid = t.uuid AND a.data->'linenumber' = l.data->'lineitemnumber')) ORDER BY (l.data->>'lineitemnumber')::int), '[]')
			FROM retailtransactionlineitem l WHERE l.transactionuuid = t.uuid AND l.data->>'retailtransactionlineitemtype' = 'Tender'))
$$;

CREATE FUNCTION proc_init_retailtransaction(insessiontoken t_pgpmessage, inbusinessunituuid t_uuid, inbegindatetimestamp t_timestamp,
	inenddatetimestamp t_timestamp, incancelledflag t_flag, invoidedflag t_flag, intrainingflag t_flag, inkeyedofflineflag t_flag,
	insuspendedflag t_flag, incustomerpartyuuid t_uuid, incustomerorderuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post(insessiontoken, 'proc_init_retailtransaction', 'retailtransaction', 'transactionuuid', NULL, jsonb_build_object(
		'transactiontype', 'RetailTransaction', 'businessunit', jsonb_build_object('businessunituuid', inbusinessunituuid),
		'begindatetimestamp', coalesce(inbegindatetimestamp, now()), 'enddatetimestamp', inenddatetimestamp,
		'cancelledflag', incancelledflag, 'voidedflag', invoidedflag, 'trainingflag', intrainingflag,
		'keyedofflineflag', inkeyedofflineflag, 'suspendedflag', insuspendedflag,
		'customer', jsonb_build_object('partyuuid', incustomerpartyuuid), 'customerorderuuid', incustomerorderuuid,
		'status', 'Open'), 'retailtransaction')
$$;

-- A line of one of the client's transactions, one row a transaction and line number.
CREATE FUNCTION fn_post_lineitem(intoken text, source text, tbl text, reskey text, intransactionuuid text, lineid text, data jsonb)
RETURNS json LANGUAGE sql AS $$
	SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM retailtransaction t WHERE t.uuid::text = intransactionuuid
			AND t.clientuuid = (fn_session(intoken)).clientuuid) AND (fn_session(intoken)).sessionuuid IS NOT NULL
		THEN fn_error(source, 'Transaction not found')
		ELSE fn_post(intoken, source, tbl, tbl || 'uuid', md5(intransactionuuid || ',' || lineid)::uuid::text,
			data || jsonb_build_object('transactionuuid', intransactionuuid), reskey) END
$$;

-- A sale or return line; where it names a customer order, that order and its line are kept too.
CREATE FUNCTION proc_post_salereturnlineitem(insessiontoken t_pgpmessage, intransactionuuid t_uuid, inlineitemnumber t_linenumber,
	inlineitemgroupid t_linenumber, incustomerorderuuid t_uuid, incustomerordersequencenumber t_linenumber,
	inbegindatetimestamp t_timestamp, inenddatetimestamp t_timestamp, invoidflag t_flag, insalereturnlineitemtype t_salereturnlineitemtype,
	initemuuid t_uuid, intaxrulecode t_code, inregularunitprice t_money, inactualunitprice t_money, inquantity t_quantity,
	ingrosssalesamount t_money, inextendedamount t_money, inextendedtaxamount t_float)
RETURNS TABLE (outjson json) LANGUAGE plpgsql AS $$
DECLARE
	answer json := fn_post_lineitem(insessiontoken, 'proc_post_salereturnlineitem', 'retailtransactionlineitem', 'salereturnlineitem',
		intransactionuuid, inlineitemnumber::text, jsonb_build_object('lineitemnumber', inlineitemnumber,
			'lineitemgroupid', inlineitemgroupid, 'retailtransactionlineitemtype', 'SaleReturn',
			'customerorderlineitem', jsonb_build_object('customerorderuuid', incustomerorderuuid,
				'customerordersequencenumber', incustomerordersequencenumber),
			'begindatetimestamp', inbegindatetimestamp, 'enddatetimestamp', inenddatetimestamp, 'voidflag', invoidflag,
			'salereturnlineitemtype', insalereturnlineitemtype, 'item', jsonb_build_object('itemuuid', initemuuid),
			'taxrulecode', intaxrulecode, 'regularunitprice', inregularunitprice, 'actualunitprice', inactualunitprice,
			'quantity', inquantity, 'grosssalesamount', ingrosssalesamount, 'extendedamount', inextendedamount,
			'extendedtaxamount', inextendedtaxamount));
	s session := fn_session(insessiontoken);
BEGIN
	IF answer->>'status' = 'OK' AND incustomerorderuuid IS NOT NULL THEN
		PERFORM fn_store(s.clientuuid, 'customerorder', 'customerorderuuid', incustomerorderuuid, jsonb_build_object(
			'customerorderstate', 'Open', 'customer', (SELECT data->'customer' FROM retailtransaction WHERE uuid::text = intransactionuuid)));
		PERFORM fn_store(s.clientuuid, 'customerorderlineitem', 'customerorderlineitemuuid',
			md5(incustomerorderuuid || ',' || incustomerordersequencenumber)::uuid::text, jsonb_build_object(
				'customerorderuuid', incustomerorderuuid, 'customerordersequencenumber', incustomerordersequencenumber,
				'item', jsonb_build_object('itemuuid', initemuuid), 'ordereditemcount', inquantity,
				'saleunitretailpriceamount', inactualunitprice, 'totalretailpriceamount', inextendedamount));
	END IF;
	RETURN QUERY SELECT answer;
END $$;

CREATE FUNCTION proc_post_creditdebittenderlineitem(insessiontoken t_pgpmessage, intransactionuuid t_uuid, inlineitemnumber t_linenumber,
	inlineitemgroupid t_linenumber, incustomerorderuuid t_uuid, incustomerordersequencenumber t_linenumber,
	inbegindatetimestamp t_timestamp, inenddatetimestamp t_timestamp, invoidflag t_flag, intendertype t_tendertype, intenderuuid t_uuid,
	intenderamount t_money, incashbackamount t_money, tipamount t_money, inamount t_money, increditdebitcardtype t_creditdebitcardtype,
	insuccessflag t_flag, incvccheckflag t_flag, inexpirymonth t_datecalendarmonth, inexpiryyear t_datecalendaryear, incardlast4digits t_code4)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post_lineitem(insessiontoken, 'proc_post_creditdebittenderlineitem', 'retailtransactionlineitem', 'creditdebittenderlineitem',
		intransactionuuid, inlineitemnumber::text, jsonb_build_object('lineitemnumber', inlineitemnumber,
			'lineitemgroupid', inlineitemgroupid, 'retailtransactionlineitemtype', 'Tender',
			'customerorderlineitem', jsonb_build_object('customerorderuuid', incustomerorderuuid,
				'customerordersequencenumber', incustomerordersequencenumber),
			'begindatetimestamp', inbegindatetimestamp, 'enddatetimestamp', inenddatetimestamp, 'voidflag', invoidflag,
			'tendertype', intendertype, 'tender', jsonb_build_object('tenderuuid', intenderuuid), 'tenderamount', intenderamount,
			'cashbackamount', incashbackamount, 'tipamount', tipamount, 'amount', inamount, 'SuccessFlag', insuccessflag,
			'creditdebitcard', jsonb_build_object('creditcardtype', increditdebitcardtype, 'cvcCheckFlag', incvccheckflag,
				'expirymonth', inexpirymonth, 'expiryyear', inexpiryyear, 'cardlast4digits', incardlast4digits)))
$$;

-- An authorization asked of the payment processor for a tender line, one row a transaction, line
-- and sequence number.
CREATE FUNCTION proc_post_paymentauthorization(insessiontoken t_pgpmessage, intransactionuuid t_uuid, inlineitemnumber t_linenumber,
	inpaymentauthorizationsequencenumber t_linenumber, inpaymentprocessoraccountuuid t_uuid, inrequestedamount t_money,
	intoken t_codelong, increatedtimestamp t_timestamp, inamountcharged t_money, inamountrefunded t_money, incaptured t_flag,
	incurrencycode t_code, indescription t_description, insuccessflag t_flag, inresponsedata json)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT fn_post_lineitem(insessiontoken, 'proc_post_paymentauthorization', 'paymentauthorization', 'paymentauthorization',
		intransactionuuid, inlineitemnumber || ',' || inpaymentauthorizationsequencenumber, jsonb_build_object(
			'linenumber', inlineitemnumber, 'paymentauthorizationsequencenumber', inpaymentauthorizationsequencenumber,
			'paymentprocessoraccount', jsonb_build_object('paymentprocessoraccountuuid', inpaymentprocessoraccountuuid),
			'requestedamount', inrequestedamount, 'token', intoken, 'createdtimestamp', coalesce(increatedtimestamp, now()),
			'amountcharged', inamountcharged, 'amountrefunded', inamountrefunded, 'captured', incaptured,
			'currencycode', incurrencycode, 'description', indescription, 'successflag', insuccessflag,
			'responsedata', inresponsedata::jsonb))
$$;

-- Ends the transaction and totals its sale and return lines that are not void; returns are taken off.
CREATE FUNCTION proc_close_retailtransaction(insessiontoken t_pgpmessage, intransactionuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	WITH lines AS (SELECT data->>'retailtransactionlineitemtype' = 'SaleReturn' AND NOT coalesce((data->>'voidflag')::boolean, false) AS counted,
			coalesce(data->>'salereturnlineitemtype' = 'Return', false) AS returned,
			(data->>'extendedamount')::numeric AS amount, (data->>'extendedtaxamount')::numeric AS tax
		FROM retailtransactionlineitem WHERE transactionuuid::text = intransactionuuid),
	totals AS (SELECT count(*) AS lineitemscount,
			count(*) FILTER (WHERE counted AND NOT returned) AS itemsalecount,
			coalesce(sum(amount) FILTER (WHERE counted AND NOT returned), 0) AS itemsaleamount,
			count(*) FILTER (WHERE counted AND returned) AS itemreturncount,
			coalesce(sum(amount) FILTER (WHERE counted AND returned), 0) AS itemreturnamount,
			coalesce(sum(CASE WHEN returned THEN -tax ELSE tax END) FILTER (WHERE counted), 0) AS totaltaxamount
		FROM lines),
	closed AS (UPDATE retailtransaction t SET data = t.data || jsonb_build_object('status', 'Closed',
			'enddatetimestamp', coalesce(nullif(t.data->'enddatetimestamp', 'null'), to_jsonb(now())), 'lineitemscount', totals.lineitemscount,
			'itemsalecount', totals.itemsalecount, 'itemsaleamount', totals.itemsaleamount, 'itemreturncount', totals.itemreturncount,
			'itemreturnamount', totals.itemreturnamount, 'totaltaxamount', totals.totaltaxamount,
			'totalamount', totals.itemsaleamount - totals.itemreturnamount + totals.totaltaxamount)
		FROM totals WHERE t.clientuuid = (fn_session(insessiontoken)).clientuuid AND t.uuid::text = intransactionuuid RETURNING t.*)
	SELECT CASE WHEN (fn_session(insessiontoken)).sessionuuid IS NULL THEN fn_error('proc_close_retailtransaction', 'Unknown or ended session')
		ELSE coalesce((SELECT json_build_object('status', 'OK', 'source', 'proc_close_retailtransaction',
			'retailtransaction', fn_retailtransaction(closed::retailtransaction)) FROM closed),
			fn_error('proc_close_retailtransaction', 'Not found')) END
$$;

-- With a uuid that transaction; else the client's transactions, or only the latest when lastonly.
CREATE FUNCTION proc_view_transaction(intoken t_pgpmessage, intransactionuuid t_uuid, t_identity, t_identity, inlastonly t_flag DEFAULT NULL)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT CASE WHEN s.sessionuuid IS NULL THEN fn_error('proc_view_transaction', 'Unknown or ended session')
		WHEN intransactionuuid IS NULL THEN (SELECT coalesce(json_agg(x.t ORDER BY x.created), '[]') FROM (
			SELECT fn_retailtransaction(t) AS t, t.created FROM retailtransaction t WHERE t.clientuuid = s.clientuuid
			ORDER BY t.created DESC LIMIT CASE WHEN inlastonly THEN 1 END) x)
		ELSE coalesce((SELECT fn_retailtransaction(t)::json FROM retailtransaction t WHERE t.clientuuid = s.clientuuid AND t.uuid::text = intransactionuuid),
			fn_error('proc_view_transaction', 'Not found')) END
	FROM fn_session(intoken) s
$$;

-- A tender is answered as itself (an error answer where the session is unknown or ended).
CREATE FUNCTION proc_post_tender(intoken t_pgpmessage, intenderuuid t_uuid, intendertype t_tendertype, indescription t_description,
	instatus t_status, inpaymentprocessoraccountuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT coalesce(answer->'tender', answer) FROM fn_post(intoken, 'proc_post_tender', 'tender', 'tenderuuid', intenderuuid,
		jsonb_build_object('tendertype', intendertype, 'description', indescription, 'status', instatus,
			'paymentprocessoraccountuuid', inpaymentprocessoraccountuuid), 'tender') answer
$$;

CREATE FUNCTION proc_view_tender(intoken t_pgpmessage, intenderuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_tender', 'tender', intenderuuid)
$$;

-- A payment processor account with the account data it is given, answered as itself; the test
-- keys go with the account, the live keys beside it.
CREATE FUNCTION proc_post_paymentprocessoraccount(intoken t_pgpmessage, inpaymentprocessoraccountuuid t_uuid,
	inpaymentprocessortype t_paymentprocessortype, indescription t_description, instatus t_status, inaccountid t_codelong,
	inemail t_emailaddress, inbusinessurl t_urladdress, intestsecretkey t_codelong, intestpublishablekey t_codelong,
	inlivesecretkey t_codelong, inlivepublishablekey t_codelong, intenderuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql AS $$
	SELECT coalesce(answer->'data', answer) FROM fn_post(intoken, 'proc_post_paymentprocessoraccount', 'paymentprocessoraccount',
		'paymentprocessoraccountuuid', inpaymentprocessoraccountuuid, jsonb_build_object('paymentprocessortype', inpaymentprocessortype,
			'description', indescription, 'status', instatus, 'tenderuuid', intenderuuid,
			'account', jsonb_build_object('id', inaccountid, 'email', inemail, 'businessUrl', inbusinessurl,
				'keys', jsonb_build_object('secret', intestsecretkey, 'publishable', intestpublishablekey)),
			'livekeys', jsonb_build_object('secret', inlivesecretkey, 'publishable', inlivepublishablekey)), 'data') answer
$$;

CREATE FUNCTION fn_customerorder(o customerorder) RETURNS jsonb LANGUAGE sql STABLE AS $$
	SELECT o.data || jsonb_build_object('customerorderproductlineitems', (SELECT coalesce(jsonb_agg(l.data
		ORDER BY (l.data->>'customerordersequencenumber')::int), '[]') FROM customerorderlineitem l WHERE l.customerorderuuid = o.uuid))
$$;

CREATE FUNCTION proc_view_customerorder(intoken t_pgpmessage, incustomerorderuuid t_uuid)
RETURNS TABLE (outjson json) LANGUAGE sql STABLE AS $$
	SELECT fn_view(intoken, 'proc_view_customerorder', 'customerorder', incustomerorderuuid, 'fn_customerorder')
$$;
