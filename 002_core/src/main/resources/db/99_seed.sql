-- The one client and app key a first session needs.
INSERT INTO client (clientuuid, appkey) VALUES ('6f1c2a3e-0b5d-4c7e-9a21-3d4e5f607182', 'local-app-key');
