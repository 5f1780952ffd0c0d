#!/usr/bin/env bash
# Starts the stand-ins for the app's outside parties: the body camera (stubs/camera/start.sh), blob storage
# (stubs/azurite.sh) and the video portal server (stubs/server: HTTPS on 443 for
# https://demo.videoportal.example/api/v1, HTTP on 80 for the ping host).
# Builds them with Maven, makes a self-signed certificate and a trust store in target/stubs/, starts the
# server in the background (log target/stubs/portal.log, pid target/stubs/portal.pid) and waits for its ports.
# Run from anywhere; stop with stubs/stop.sh.
set -euo pipefail

ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
OUT="$ROOT/target/stubs"
STOREPASS="${STUBS_STOREPASS:-changeit}"
HTTPS_PORT="${PORTAL_HTTPS_PORT:-443}"
HTTP_PORT="${PORTAL_HTTP_PORT:-80}"
mkdir -p "$OUT/codes"

wait_port() {  # host port seconds
    local i
    for ((i = 0; i < $3 * 10; i++)); do
        if (exec 3<>"/dev/tcp/$1/$2") 2>/dev/null; then return 0; fi
        sleep 0.1
    done
    return 1
}
export -f wait_port  # for the scripts below

bash "$ROOT/stubs/camera/start.sh"

# Build (classes in target/stubs/build/classes, libraries in target/stubs/build/lib).
if ! mvn -q -B -Dstyle.color=never -f "$ROOT/stubs/pom.xml" compile >"$OUT/build.log" 2>&1; then
    cat "$OUT/build.log" >&2
    exit 1
fi

# Certificate for the portal host names, and a trust store holding it (made once).
if [ ! -f "$OUT/portal.p12" ] || [ ! -f "$OUT/truststore.jks" ]; then
    rm -f "$OUT/portal.p12" "$OUT/truststore.jks" "$OUT/portal.crt"
    keytool -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=demo.videoportal.example, O=Stand-in portal" \
        -ext "SAN=dns:demo.videoportal.example,dns:www.pingcheck.example" \
        -keystore "$OUT/portal.p12" -storetype PKCS12 -storepass "$STOREPASS" -keypass "$STOREPASS" >/dev/null 2>&1
    keytool -exportcert -alias portal -keystore "$OUT/portal.p12" -storetype PKCS12 -storepass "$STOREPASS" \
        -rfc -file "$OUT/portal.crt" >/dev/null 2>&1
    keytool -importcert -noprompt -alias portal -file "$OUT/portal.crt" -keystore "$OUT/truststore.jks" \
        -storetype JKS -storepass "$STOREPASS" >/dev/null 2>&1
fi

bash "$ROOT/stubs/azurite.sh"  # blob storage stand-in (Azurite) with the seed blobs
# Already running (pid file of a live process): leave it.
if [ -f "$OUT/portal.pid" ] && kill -0 "$(cat "$OUT/portal.pid")" 2>/dev/null; then
    echo "portal stand-in already running (pid $(cat "$OUT/portal.pid"))"
    exit 0
fi

CP="$OUT/build/classes:$(ls "$OUT"/build/lib/*.jar | tr '\n' ':')"
nohup java -Djava.awt.headless=true -cp "$CP" com.symelin.stubs.portal.PortalServer \
    "seed=$ROOT/stubs/server/seed.json" "keystore=$OUT/portal.p12" "storepass=$STOREPASS" \
    "codes=$OUT/codes" "https-port=$HTTPS_PORT" "http-port=$HTTP_PORT" \
    >"$OUT/portal.log" 2>&1 &
echo $! >"$OUT/portal.pid"

if wait_port 127.0.0.1 "$HTTPS_PORT" 30 && wait_port 127.0.0.1 "$HTTP_PORT" 5; then
    echo "portal stand-in running (pid $(cat "$OUT/portal.pid")), log $OUT/portal.log"
else
    echo "portal stand-in did not start; see $OUT/portal.log" >&2
    tail -20 "$OUT/portal.log" >&2 || true
    exit 1
fi
