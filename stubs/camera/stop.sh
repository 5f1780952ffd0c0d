#!/usr/bin/env bash
# Stops the stand-in for the body camera device started by stubs/camera/start.sh, by the pid in its pid file only.
ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/../.." && pwd)"
pidfile="$ROOT/target/stubs/camera.pid"
[ -f "$pidfile" ] || exit 0
pid="$(cat "$pidfile")"
if kill -0 "$pid" 2>/dev/null; then
    kill "$pid"
    for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    echo "camera stand-in stopped (pid $pid)"
fi
rm -f "$pidfile"
