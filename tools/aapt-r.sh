#!/bin/bash
# 1) unzip every AAR that maven-dependency-plugin copied to <target>/aar-files into <target>/aar/<name>/
# 2) unzip each AAR's classes.jar and libs/*.jar into <target>/classes (on every class path Maven builds)
# 3) aapt (v1, Debian) links app res + all AAR res against Debian's framework-res.apk (Android 10, API 29):
#    R.java for the app package and for every AAR package with an R.txt, and <target>/resources.ap_
# usage: aapt-r.sh <basedir> <builddir>
set -euo pipefail
BASE="$1"; TARGET="$2"
FILES="$TARGET/aar-files"; AAR_DIR="$TARGET/aar"; CLASSES="$TARGET/classes"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$AAR_DIR" "$CLASSES"
shopt -s nullglob
for f in "$FILES"/*.aar; do
  name=$(basename "$f" .aar); d="$AAR_DIR/$name"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLASSES"; fi
  done
done
rm -rf "$CLASSES/META-INF/MANIFEST.MF" "$CLASSES/module-info.class" "$CLASSES/META-INF/versions"

# aapt v1 rejects three things that AARs built by newer tools (aapt2) contain in res/values*/*.xml:
#  - <id name="x"/>                                     -> <item type="id" name="x"/>
#  - <attr format="f" name="android:x"/> in a styleable ("already been defined") -> <attr name="android:x"/>
for v in "$AAR_DIR"/*/res/values*/*.xml; do
  if grep -qE '<id |<attr format="[^"]*" name="android:' "$v"; then
    sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' "$v"
  fi
done
#  - a layout that names "@id/x" before the line that declares "@+id/x" (aapt v1 assigns ids in file order)
for v in "$AAR_DIR"/*/res/layout*/*.xml "$AAR_DIR"/*/res/xml*/*.xml "$AAR_DIR"/*/res/menu*/*.xml; do
  if grep -q '"@id/' "$v"; then sed -i 's#"@id/#"@+id/#g' "$v"; fi
done

res_args=()
if [ -d "$BASE/src/main/res" ]; then res_args+=(-S "$BASE/src/main/res"); fi
asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args+=(-A "$BASE/src/main/assets"); fi
pkgs=()
for d in "$AAR_DIR"/*/; do
  d="${d%/}"
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # this library's code reads its own R class
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
rm -rf "$GEN"; mkdir -p "$GEN"
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"); fi
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" "${extra[@]}" "${asset_args[@]}" -F "$APK"
echo "aapt: $((${#res_args[@]}/2)) res dirs, $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$APK") bytes in $APK"
