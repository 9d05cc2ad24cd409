#!/bin/bash
# Copies src/main/java and stubs/java into <target>/src-build, the build's source directory, leaving out
# every path listed in tools/build-excludes.txt (one path a line, relative to src/main/java; '#' starts
# a comment). usage: build-sources.sh <basedir> <builddir>
set -euo pipefail
BASE="$1"; OUT="$2/src-build"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$OUT/"
n=0
while read -r p; do
  p="${p%%#*}"; p="$(echo "$p" | xargs)"; [ -z "$p" ] && continue
  rm -f "$OUT/$p"; n=$((n+1))
done < "$BASE/tools/build-excludes.txt"
echo "build-sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) files, $n left out"
