#!/usr/bin/env bash
# Creates the database afresh and loads the SQL files beside this script in name order.
# PGHOST, PGPORT, PGUSER and PGDATABASE point it elsewhere (default: backend on 127.0.0.1, as postgres).
set -euo pipefail
cd "$(dirname "$0")"
export PGHOST="${PGHOST:-127.0.0.1}" PGUSER="${PGUSER:-postgres}"
db="${PGDATABASE:-backend}"
dropdb --if-exists --force "$db"
createdb "$db"
cat [0-9]*.sql | psql -q -1 -v ON_ERROR_STOP=1 -d "$db"
