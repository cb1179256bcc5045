#!/bin/bash
# Charger stand-in: starts the Modbus TCP charger (ChargerTcp) in the background on 127.0.0.10:502,
# waits until the port accepts, and writes its pid to target/charger.pid.
# Usage: stubs/charger/start.sh [data files]   (default: registers.txt,configured.txt = configured;
#        stubs/charger/registers.txt alone = factory state). Stop: kill "$(cat target/charger.pid)"
cd "$(dirname "$0")/../.." || exit 1
[ -f target/test.classpath ] || mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/test.classpath >/dev/null
java -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
  com.calvatia.androidnube.standin.ChargerTcp "${1:-stubs/charger/registers.txt,stubs/charger/configured.txt}" \
  >target/charger.log 2>&1 &
echo $! > target/charger.pid
for i in $(seq 100); do
  (exec 3<>/dev/tcp/127.0.0.10/502) 2>/dev/null && exit 0
  sleep 0.1
done
echo "charger stand-in did not start (see target/charger.log)" >&2; exit 1
