#!/usr/bin/env bash
# Run by Maven (generate-sources): the compiled source tree target/app-src = src/main/java + stubs/src
# (hard links), less the first-commit files on pom.xml's exclude list (property app.excluded, paths
# relative to src/main/java). Env: BASEDIR TARGET EXCLUDED
set -euo pipefail
OUT=$TARGET/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -al "$BASEDIR/src/main/java/." "$OUT/"
if [ -d "$BASEDIR/stubs/src" ]; then cp -al "$BASEDIR/stubs/src/." "$OUT/"; fi
for f in $EXCLUDED; do
  [ -f "$OUT/$f" ] || { echo "sources.sh: excluded file not found: $f" >&2; exit 1; }
  rm "$OUT/$f"
done
