-- The one client and app key a first session needs.
INSERT INTO client (clientuuid, appkey) VALUES ('6f1c2a3e-0b5d-4c7e-9a21-3d4e5f607182', 'local-app-key');

-- A few countries, their states and some of their cities, so the lookups answer.
INSERT INTO country (countrycode2, countrycode3, countryname) VALUES
	('AU', 'AUS', 'Australia'),
	('NZ', 'NZL', 'New Zealand'),
	('US', 'USA', 'United States');
INSERT INTO state (countrycode2, code, name) VALUES
	('AU', 'NSW', 'New South Wales'),
	('AU', 'QLD', 'Queensland'),
	('AU', 'VIC', 'Victoria'),
	('NZ', 'AUK', 'Auckland'),
	('NZ', 'WGN', 'Wellington'),
	('US', 'CA', 'California'),
	('US', 'NY', 'New York');
INSERT INTO geolocation (countrycode2, statecode, cityname, postalcode) VALUES
	('AU', 'NSW', 'Sydney', '2000'),
	('AU', 'QLD', 'Brisbane', '4000'),
	('AU', 'VIC', 'Melbourne', '3000'),
	('NZ', 'AUK', 'Auckland', '1010'),
	('NZ', 'WGN', 'Wellington', '6011'),
	('US', 'CA', 'San Francisco', '94103'),
	('US', 'NY', 'New York', '10001');

-- The names a person's lookup fields are chosen from.
INSERT INTO lookup (listname, name) VALUES
	('employmentstatus', 'Employed'), ('employmentstatus', 'Self-employed'), ('employmentstatus', 'Unemployed'),
	('employmentstatus', 'Student'), ('employmentstatus', 'Retired'),
	('language', 'Chinese'), ('language', 'English'), ('language', 'French'), ('language', 'Spanish'),
	('religion', 'Buddhism'), ('religion', 'Christianity'), ('religion', 'Hinduism'), ('religion', 'Islam'),
	('religion', 'Judaism'), ('religion', 'None'),
	('occupation', 'Labourer'), ('occupation', 'Manager'), ('occupation', 'Professional'), ('occupation', 'Sales'),
	('occupation', 'Technician'),
	('maritalstatus', 'Divorced'), ('maritalstatus', 'Married'), ('maritalstatus', 'Single'), ('maritalstatus', 'Widowed'),
	('educationlevel', 'Bachelor'), ('educationlevel', 'Postgraduate'), ('educationlevel', 'Primary'),
	('educationlevel', 'Secondary');

-- The modules the first client uses.
INSERT INTO module (clientuuid, modulename, status)
SELECT '6f1c2a3e-0b5d-4c7e-9a21-3d4e5f607182', m, 'Active'
FROM unnest(ARRAY['Parties', 'Websites', 'Media', 'Social', 'Commerce', 'Advertising', 'Email', 'Events']) m;

-- The first client's page templates, one for each page state, and its web content templates: no
-- procedure posts a state or a content template, and web content is kept only with a template.
INSERT INTO webpagetemplate (uuid, clientuuid, data)
SELECT u::uuid, '6f1c2a3e-0b5d-4c7e-9a21-3d4e5f607182', jsonb_build_object('webpagetemplateuuid', u, 'webpagetemplatename', n,
	'state', st, 'templateurl', st || '.html', 'templatefolder', 'pages', 'abstractstate', 'app', 'status', 'Active')
FROM (VALUES ('2d3e4f50-6172-4839-a4b5-c6d7e8f90a1b', 'Home', 'home'),
	('3e4f5061-7283-494a-b5c6-d7e8f90a1b2c', 'Blog article', 'blogarticle'),
	('4f506172-8394-4a5b-86d7-e8f90a1b2c3d', 'Contact', 'contact')) t(u, n, st);
INSERT INTO webcontenttemplate (uuid, clientuuid, data)
SELECT u::uuid, '6f1c2a3e-0b5d-4c7e-9a21-3d4e5f607182', jsonb_build_object('webcontenttemplateuuid', u,
	'webcontenttemplatename', n, 'templatefile', f, 'status', 'Active')
FROM (VALUES ('5a617283-94a5-4b6c-97e8-f90a1b2c3d4e', 'Text', 'text.html'),
	('6b728394-a5b6-4c7d-a8f9-0a1b2c3d4e5f', 'Image', 'image.html')) t(u, n, f);
