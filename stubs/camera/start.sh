#!/usr/bin/env bash
# Starts the stand-in for the body camera device (stubs/camera): PTP/IP on 15740, FTP on 21, RTSP on 554 (RTP over UDP
# from the address the app dials). Builds it with Maven (target/stubs/camera-build), copies the card folder
# stubs/camera/recordings to target/stubs/camera-card (served there, so the app's metadata edits stay out of the tree),
# starts it in the background (log target/stubs/camera.log, pid target/stubs/camera.pid) and waits for its ports.
# Settings (environment): CAMERA_MODEL (default BC1; LE5 gives the H.264 live view), CAMERA_BATTERY (80),
# CAMERA_MODE (1). Runs of the app set -Dcamera.host=127.0.0.1. Called by stubs/start.sh (its wait_port); stopped by stubs/stop.sh.
set -euo pipefail

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
ROOT="$(cd "$HERE/../.." && pwd)"
OUT="$ROOT/target/stubs"
mkdir -p "$OUT"

# Already running (pid file of a live process): leave it.
if [ -f "$OUT/camera.pid" ] && kill -0 "$(cat "$OUT/camera.pid")" 2>/dev/null; then
    echo "camera stand-in already running (pid $(cat "$OUT/camera.pid"))"
    exit 0
fi

# Build (classes in target/stubs/camera-build/classes, libraries in target/stubs/camera-build/lib).
if ! mvn -q -B -Dstyle.color=never -f "$HERE/pom.xml" compile >"$OUT/camera-build.log" 2>&1; then
    cat "$OUT/camera-build.log" >&2
    exit 1
fi

# A fresh copy of the card for each start.
rm -rf "$OUT/camera-card"
cp -r "$HERE/recordings" "$OUT/camera-card"

CP="$OUT/camera-build/classes:$(ls "$OUT"/camera-build/lib/*.jar | tr '\n' ':')"
nohup java -Djava.awt.headless=true -cp "$CP" com.symelin.stubs.camera.CameraStandIn \
    "card=$OUT/camera-card" "model=${CAMERA_MODEL:-BC1}" "battery=${CAMERA_BATTERY:-80}" "mode=${CAMERA_MODE:-1}" \
    >"$OUT/camera.log" 2>&1 &
echo $! >"$OUT/camera.pid"

if wait_port 127.0.0.1 15740 60 && wait_port 127.0.0.1 21 5 && wait_port 127.0.0.1 554 5; then
    echo "camera stand-in running (pid $(cat "$OUT/camera.pid")), log $OUT/camera.log"
else
    echo "camera stand-in did not start; see $OUT/camera.log" >&2
    tail -20 "$OUT/camera.log" >&2 || true
    exit 1
fi
