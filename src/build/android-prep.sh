#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources.
#   $1 = project base dir, $2 = project build dir (target), $3 = android-all jar
# Input : target/aar/main/*.aar (compile+runtime scope AARs) and target/aar/all/*.aar (all scopes),
#         copied there by maven-dependency-plugin in the initialize phase; the build settings
#         BEEKEEPER_TOKEN_KEY (see assemble_sources.py) and BEEKEEPER_TENANT_URL (the tenant the app
#         signs in to: the string tenant_url, overlaid on src/main/res's when given).
# Output: target/built-sources: src/main/java less the files named in not-built.txt, plus stubs/,
#         AAR classes.jar (+ libs/*.jar) unpacked into target/classes (main) or target/test-classes (test-only),
#         R.java for the app and every AAR package compiled into target/classes,
#         target/android/resources.ap_ (aapt), and
#         target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T0=$(date +%s%N); lap() { echo "android-prep: $1 done at +$(( ($(date +%s%N) - T0) / 1000000 )) ms"; }

BASE=$(cd "$1" && pwd)
TARGET=$(mkdir -p "$2" && cd "$2" && pwd)
AAR="$TARGET/aar"
EX="$AAR/exploded"
GEN="$TARGET/generated-sources/r"
OUT_MAIN="$TARGET/classes"
OUT_TEST="$TARGET/test-classes"
ANDROID_OUT="$TARGET/android"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL=$3   # org.robolectric:android-all jar: ids of framework attributes newer than framework-res.apk
MANIFEST="$BASE/src/main/AndroidManifest.xml"
RES="$BASE/src/main/res"
ASSETS="$BASE/src/main/assets"
STAMP="$AAR/.prep-stamp"

# --- 0. the sources that are built: src/main/java less not-built.txt, plus stubs/ (every run) ----
python3 "$BASE/src/build/assemble_sources.py" "$BASE" "$TARGET/built-sources" "$OUT_MAIN" "$AAR/.prep-classes"
lap sources

command -v aapt >/dev/null || { echo "android-prep: aapt missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

# Skip when nothing changed since the last run (AAR set, manifest, res).
SETTINGS="tenant_url=${BEEKEEPER_TENANT_URL:-}"
if [ -f "$STAMP" ] && [ -f "$ANDROID_OUT/resources.ap_" ] && [ -d "$OUT_MAIN" ] && [ "$(cat "$STAMP")" = "$SETTINGS" ] \
   && [ -z "$(find "$AAR/all" "$AAR/main" "$MANIFEST" "$RES" "$ASSETS" "$BASE/src/build" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android-prep: up to date"
  exit 0
fi

rm -rf "$EX" "$GEN" "$ANDROID_OUT"
rm -rf "$OUT_MAIN" "$OUT_TEST"
mkdir -p "$EX" "$GEN" "$OUT_MAIN" "$OUT_TEST" "$ANDROID_OUT"

# --- 1. explode every AAR, put its classes on the right class path ------------------------------
declare -A seen_module=()
res_dirs=()
n_main=0; n_test=0
for aar in "$AAR"/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$EX/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -e "$AAR/main/$name.aar" ]; then dest="$OUT_MAIN"; n_main=$((n_main+1)); else dest="$OUT_TEST"; n_test=$((n_test+1)); fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module' 'module-info.class' 'META-INF/versions/*'
    # Kotlin finds top-level functions through META-INF/*.kotlin_module; keep each one, renaming on a clash
    while read -r km; do
      [ -n "$km" ] || continue
      base=$(basename "$km")
      if [ -n "${seen_module[$dest/$base]:-}" ]; then
        echo "android-prep: WARNING kotlin_module clash $base ($name vs ${seen_module[$dest/$base]}), renamed" >&2
        outname="${name}__$base"
      else
        outname="$base"; seen_module[$dest/$base]="$name"
      fi
      mkdir -p "$dest/META-INF"
      unzip -p "$jar" "$km" > "$dest/META-INF/$outname"
    done < <(unzip -Z1 "$jar" 2>/dev/null | grep -E '^META-INF/[^/]*\.kotlin_module$' || true)
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("$dir/res"); fi
done
lap unzip; echo "android-prep: $n_main main AARs -> target/classes, $n_test test-only AARs -> target/test-classes"

# --- 2. aapt: app resources overlaid on every library's resources -------------------------------
# The manifest with the tenant's host in its link filter: the host of BEEKEEPER_TENANT_URL, without
# one the tenants of Beekeeper's domain
tenant_url=${BEEKEEPER_TENANT_URL:-}; tenant_host=${tenant_url#*://}; tenant_host=${tenant_host%%[/:?#]*}
sed "s/\${tenantHost}/${tenant_host:-*.workplace.example}/g" "$MANIFEST" > "$ANDROID_OUT/AndroidManifest.xml"
# aapt1 cannot read AAR resources written for aapt2 as they are: rewrite copies first (aapt1_compat.py)
all_res=()
if [ -n "${BEEKEEPER_TENANT_URL:-}" ]; then
  mkdir -p "$ANDROID_OUT/settings-res/values"
  printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n    <string name="tenant_url" translatable="false">%s</string>\n</resources>\n' \
    "$BEEKEEPER_TENANT_URL" > "$ANDROID_OUT/settings-res/values/settings.xml"
  all_res+=("$ANDROID_OUT/settings-res")
fi
[ -d "$RES" ] && all_res+=("$RES")
all_res+=("${res_dirs[@]}")
mapfile -t compat_res < <(python3 "$BASE/src/build/aapt1_compat.py" "$ANDROID_OUT/res-compat" "$FRAMEWORK_RES" "$ANDROID_ALL" "${all_res[@]}")
lap aapt1_compat
res_args=()
for r in "${compat_res[@]}"; do res_args+=(-S "$r"); done
include_args=(-I "$FRAMEWORK_RES")
[ -f "$ANDROID_OUT/res-compat/framework-extra.apk" ] && include_args+=(-I "$ANDROID_OUT/res-compat/framework-extra.apk")
# R for the app package and the project's other modules from aapt; each library's R from its own R.txt below
extra="ch.beekeeper.sdk.ui:ch.beekeeper.features.chat"
asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
rc=0
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ANDROID_OUT/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  "${include_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$ANDROID_OUT/resources.ap_" > "$ANDROID_OUT/aapt.log" 2>&1 || rc=$?
# framework-extra.apk makes aapt warn about the framework's attr table size: harmless, hidden
grep -vE 'entry count inconsistent|is beyond type entryCount|is larger than entry count|Package not found for resource #0101' \
  "$ANDROID_OUT/aapt.log" >&2 || true
[ "$rc" -eq 0 ] || { echo "android-prep: aapt failed ($rc), full log in $ANDROID_OUT/aapt.log" >&2; exit 1; }
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# as the Android Gradle plugin does: each library's R holds just the names in its R.txt, with the app's values
rtxt_args=()
for dir in "$EX"/*/; do
  if [ -f "$dir/AndroidManifest.xml" ] && [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && rtxt_args+=("$pkg=$dir/R.txt")
  fi
done
python3 "$BASE/src/build/library_r.py" "$GEN/${app_pkg//.//}/R.java" "$GEN" "${rtxt_args[@]}"
echo "android-prep: aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for ${#rtxt_args[@]} library packages"

lap aapt
# --- 3. compile the R classes now, so kotlinc and javac both see them as binaries ---------------
find "$GEN" -name '*.java' > "$ANDROID_OUT/r-sources.txt"
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 --release 17 -d "$OUT_MAIN" @"$ANDROID_OUT/r-sources.txt"
echo "android-prep: compiled $(wc -l < "$ANDROID_OUT/r-sources.txt") R.java files"

lap javac-R
# what target/classes holds before the project's own classes: a later run deletes anything else, so a
# class whose source left the build (not-built.txt) never lingers there
(cd "$OUT_MAIN" && find . -type f) > "$AAR/.prep-classes"
# --- 4. Robolectric: binary resources mode ------------------------------------------------------
mkdir -p "$OUT_TEST/com/android/tools"
# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets travel inside the apk (aapt -A)
cat > "$OUT_TEST/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ANDROID_OUT/AndroidManifest.xml
android_resource_apk=$ANDROID_OUT/resources.ap_
android_custom_package=$app_pkg
EOF
echo "$SETTINGS" > "$STAMP"
