#!/bin/bash
# Starts the cloud portal stand-in (PortalServer.java) in the background on 127.0.0.2:3000, after
# making the stand-ins' certificate (SAN portal.example, api.vendor.example, 127.0.0.2, 127.0.0.4)
# and a trust store holding it under target/standins/ if they are missing. Its pid goes to
# target/standins/portal.pid, its output (the reset codes) to target/standins/portal.log.
set -e
cd "$(dirname "$0")/../.."
D=target/standins P=changeit
up() { (exec 3<>/dev/tcp/127.0.0.2/3000) 2>/dev/null; }
mkdir -p $D/portal
if [ ! -f $D/trust.p12 ]; then
  rm -f $D/standins.p12
  keytool -genkeypair -keystore $D/standins.p12 -storepass $P -alias standins -keyalg RSA -keysize 2048 \
    -validity 30 -dname CN=portal.example -ext SAN=dns:portal.example,dns:api.vendor.example,ip:127.0.0.2,ip:127.0.0.4
  keytool -exportcert -keystore $D/standins.p12 -storepass $P -alias standins -rfc -file $D/standins.cer
  keytool -importcert -noprompt -keystore $D/trust.p12 -storepass $P -alias standins -file $D/standins.cer
fi
up && exit 0
javac -d $D/portal stubs/portal/PortalServer.java
nohup java -cp $D/portal PortalServer $D/standins.p12 $P stubs/portal/firmwares > $D/portal.log 2>&1 &
echo $! > $D/portal.pid
for i in $(seq 100); do up && exit 0; sleep 0.1; done
echo "the portal did not start, see $D/portal.log" >&2; exit 1
