#!/usr/bin/env bash
# Stops the stand-ins started by stubs/start.sh (portal server, blob storage, camera),
# each by the pid in its pid file only.
ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
OUT="$ROOT/target/stubs"
for name in portal azurite camera; do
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
