#!/bin/bash
# Starts the Smart Fleet Manager stand-in (SmfServer.java) in the background on 127.0.0.4:3000, the
# address the charger stand-in's MASTER_IP_SMF registers hold. It reuses the stand-ins' certificate
# that stubs/portal/start.sh makes (running that first if it is missing). Usage: start.sh [admin
# password], by default the one the app sends; it goes to target/standins/smf.password, read at each
# login. Pid in target/standins/smf.pid, output in target/standins/smf.log.
set -e
cd "$(dirname "$0")/../.."
D=target/standins P=changeit
up() { (exec 3<>/dev/tcp/127.0.0.4/3000) 2>/dev/null; }
[ -f $D/standins.p12 ] || bash stubs/portal/start.sh
echo "${1:-PASSWORD_PLACEHOLDER}" > $D/smf.password
up && exit 0
mkdir -p $D/smf
javac -d $D/smf stubs/smf/SmfServer.java stubs/portal/PortalServer.java
nohup java -cp $D/smf SmfServer $D/standins.p12 $P $D/smf.password > $D/smf.log 2>&1 &
echo $! > $D/smf.pid
for i in $(seq 100); do up && exit 0; sleep 0.1; done
echo "the smart fleet manager did not start, see $D/smf.log" >&2; exit 1
