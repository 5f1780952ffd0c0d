#!/usr/bin/env bash
# Stops the stand-ins started by stubs/start.sh (for now the stand-in for the video portal server),
# by the pid in its pid file only.
ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
bash "$ROOT/stubs/camera/stop.sh"
OUT="$ROOT/target/stubs"
for name in portal azurite; do
    pidfile="$OUT/$name.pid"
    [ -f "$pidfile" ] || continue
    pid="$(cat "$pidfile")"
    if kill -0 "$pid" 2>/dev/null; then
        kill "$pid"
        for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
        echo "$name stand-in stopped (pid $pid)"
    fi
    rm -f "$pidfile"
done
