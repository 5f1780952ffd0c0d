#!/usr/bin/env bash
# Starts the blob storage stand-in: Azurite (npm azurite 3.35.0, installed once under target/stubs/azurite)
# serving the blob service on 127.0.0.1:10000 with its well-known development account devstoreaccount1
# (data in target/stubs/azurite/data, log target/stubs/azurite.log, pid target/stubs/azurite.pid).
# Then creates the container named by the ContainerUri in stubs/server/seed.json and puts one small
# generated blob there for every StorageFileName of the seed, so the portal stand-in's read addresses work.
# Called by stubs/start.sh (its wait_port); stopped by stubs/stop.sh.
set -euo pipefail

ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
OUT="$ROOT/target/stubs"
AZ="$OUT/azurite"
mkdir -p "$AZ/data"

if [ ! -x "$AZ/node_modules/.bin/azurite-blob" ]; then
    npm install --prefix "$AZ" --no-audit --no-fund azurite@3.35.0 >"$OUT/azurite-install.log" 2>&1 \
        || { cat "$OUT/azurite-install.log" >&2; exit 1; }
fi

if [ -f "$OUT/azurite.pid" ] && kill -0 "$(cat "$OUT/azurite.pid")" 2>/dev/null; then
    echo "blob stand-in already running (pid $(cat "$OUT/azurite.pid"))"
else
    nohup "$AZ/node_modules/.bin/azurite-blob" --blobHost 127.0.0.1 --blobPort 10000 --location "$AZ/data" \
        --loose --skipApiVersionCheck --disableProductStyleUrl --disableTelemetry >"$OUT/azurite.log" 2>&1 &
    echo $! >"$OUT/azurite.pid"
    if ! wait_port 127.0.0.1 10000 30; then
        echo "blob stand-in did not start; see $OUT/azurite.log" >&2
        tail -20 "$OUT/azurite.log" >&2 || true
        exit 1
    fi
    echo "blob stand-in running (pid $(cat "$OUT/azurite.pid")), log $OUT/azurite.log"
fi

# Container and seed blobs, through an account SAS signed with the account key of the seed.
node - "$ROOT/stubs/server/seed.json" <<'EOF'
const fs = require('fs'), http = require('http'), crypto = require('crypto');
const text = fs.readFileSync(process.argv[2], 'utf8').split('\n').filter(l => !/^\s*\/\//.test(l)).join('\n');
const seed = JSON.parse(text), blob = seed.Blob;
const container = new URL(blob.ContainerUri);
const se = new Date(Date.now() + 3600e3).toISOString().replace(/\.\d+Z$/, 'Z'), sv = '2019-02-02';
const toSign = [blob.AccountName, 'rwdlac', 'b', 'sco', '', se, '', '', sv, ''].join('\n');
const sig = crypto.createHmac('sha256', Buffer.from(blob.AccountKey, 'base64')).update(toSign, 'utf8').digest('base64');
const sas = `sv=${sv}&ss=b&srt=sco&sp=rwdlac&se=${encodeURIComponent(se)}&sig=${encodeURIComponent(sig)}`;
function put(path, query, headers, body) {
    return new Promise((resolve, reject) => {
        const req = http.request({host: container.hostname, port: container.port, method: 'PUT',
            path: path + '?' + (query ? query + '&' : '') + sas,
            headers: Object.assign({'x-ms-version': sv, 'Content-Length': body.length}, headers)}, res => {
            res.resume();
            res.on('end', () => res.statusCode < 300 || res.statusCode === 409 ? resolve()
                : reject(new Error(`PUT ${path}: ${res.statusCode}`)));
        });
        req.on('error', reject);
        req.end(body);
    });
}
const names = new Set();
for (const key of ['CaseFiles', 'Files', 'Videos'])
    for (const f of seed[key] || []) if (f.StorageFileName) names.add(f.StorageFileName);
(async () => {
    await put(container.pathname, 'restype=container', {}, Buffer.alloc(0));
    for (const name of names)
        await put(container.pathname + '/' + name, '', {'x-ms-blob-type': 'BlockBlob'},
            Buffer.from(`Seed blob ${name} of the stand-in blob storage.\n`));
    console.log(`blob stand-in: container ${container.pathname} with ${names.size} seed blobs`);
})().catch(e => { console.error(e.message); process.exit(1); });
EOF
