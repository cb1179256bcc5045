#!/bin/bash
# Starts every stand-in that the start and the tests reach, each unless it already listens: the
# cloud portal (stubs/portal/start.sh, 127.0.0.2:3000), the Smart Fleet Manager (stubs/smf/start.sh,
# 127.0.0.4:3000) and the charger (stubs/charger/start.sh, 127.0.0.10:502), which runs from the test
# classes, compiled first when missing.
set -e
cd "$(dirname "$0")/.."
bash stubs/portal/start.sh
bash stubs/smf/start.sh
(exec 3<>/dev/tcp/127.0.0.10/502) 2>/dev/null && exit 0
[ -f target/test-classes/com/calvatia/androidnube/standin/ChargerTcp.class ] || mvn -B -q test-compile
bash stubs/charger/start.sh
