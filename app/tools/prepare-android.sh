#!/bin/bash
# Called by exec-maven-plugin in generate-sources: $1 = ${project.build.directory}, $2 = android-libs/target/aars, $3 = android-all jar
set -euo pipefail
T="$1"; LIB_AARS="$2"; ANDROID_ALL="$3"
TOOLS="$(cd "$(dirname "$0")" && pwd)"; BASE="$(cd "$TOOLS/../.." && pwd)"
AARS="$T/aars"; CLASSES="$T/classes"
# private copy of the libraries' res (the sanitizer edits files in place)
rm -rf "$AARS"; mkdir -p "$AARS"
for d in "$LIB_AARS"/*/; do
  n=$(basename "$d"); mkdir -p "$AARS/$n"
  cp -r "$d"/res "$AARS/$n/" 2>/dev/null || true
  cp "$d"/AndroidManifest.xml "$d"/R.txt "$AARS/$n/" 2>/dev/null || true
done
GEN="$T/generated-sources/r"; OUT="$T/android"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$CLASSES" "$GEN" "$OUT" "$T/test-classes/com/android/tools"

# aapt2-only syntax (<id/>, <macro>, duplicate styleable attrs) -> aapt1 syntax
python3 "$TOOLS/aapt1_sanitize.py" "$AARS"/*/res

# framework resources newer than Debian's framework-res.apk (API 29) -> stub apk of package android
python3 "$TOOLS/framework_stub.py" "$OUT/framework-stub" "$ANDROID_ALL" "$FRAMEWORK" "$BASE/src/main/res" "$AARS"/*/res

# aapt: app res first (wins), then every library res dir; R.java for app + library packages
RES_ARGS=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && RES_ARGS+=(-A "$BASE/src/main/assets")
PKGS=()
for d in "$AARS"/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
rm -rf "$GEN"/* ; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 35 \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$OUT/framework-stub/framework-stub.apk" -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$EXTRA" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" 2> >(grep -v "^ResourceType W" >&2)

# tell Robolectric where the binary resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.qualeza.fast
PROPS
