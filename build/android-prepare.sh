#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AAR libraries into the class path,
# rewrites their res for Debian's aapt, then runs aapt to make R and the resource apk that
# Robolectric reads. Usage: build/android-prepare.sh <absolute target dir>
set -euo pipefail
T=$1
AAR=$T/aar; U=$T/aar-unpacked; CLS=$T/classes
mkdir -p "$U" "$CLS" "$T/aapt" "$T/generated-sources/aapt"
if [ ! -f "$U/.done" ]; then
  # Support-library AARs: rewrite android.support to androidx (jetifier).
  pairs=()
  for f in "$AAR"/emojicon-*.aar "$AAR"/rxlifecycle-components-*.aar "$AAR"/rxlifecycle-android-*.aar "$AAR"/refresh-*.aar; do
    [ -f "$f" ] && pairs+=("$f" "$T/jetified-$(basename "$f")")
  done
  java -cp "$T/jetifier/*" build/Jetify.java "${pairs[@]}" >/dev/null
  for ((i = 0; i < ${#pairs[@]}; i += 2)); do mv "${pairs[i+1]}" "${pairs[i]}"; done
  for f in "$AAR"/*.aar; do
    n=$(basename "$f" .aar); d=$U/$n; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$CLS" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLS" -x 'META-INF/*'; done
    [ -d "$d/res" ] && python3 build/resfix.py "$d/res" id,attr,fwd >/dev/null
  done
  # WeChat SDK classes: class version 51 -> 50, so the JVM verifies them without stack maps.
  python3 - "$CLS/com/tencent/mm/opensdk" <<'PY'
import os, sys
for r, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        if f.endswith('.class'):
            p = os.path.join(r, f); b = bytearray(open(p, 'rb').read())
            if b[6:8] == b'\x00\x33': b[6:8] = b'\x00\x32'; open(p, 'wb').write(b)
PY
  touch "$U/.done"
fi
# Resource packages: the app first, then each AAR that has resources (first -S wins).
S=(-S src/main/res); P=com.brarerix.api_base:com.welnorel.rep.dlpopwindow
for d in "$U"/*/; do
  [ -d "$d/res" ] || continue
  pkg=$(python3 -c 'import re,sys;print(re.search(r"package=\"([^\"]+)\"",open(sys.argv[1]).read()).group(1))' "$d/AndroidManifest.xml")
  S+=(-S "$d/res")
  P=$P:$pkg
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$P" \
  -J "$T/generated-sources/aapt" -F "$T/aapt/resources.ap_"
# The androidx R classes are compiled here: the pom's exclusion of src/main/java/androidx/** also
# matches their paths in the generated folder.
find "$T/generated-sources/aapt/androidx" -name R.java > "$T/aapt/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$CLS" @"$T/aapt/r-sources.txt"
mkdir -p "$CLS/com/android/tools"
cat > "$CLS/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.obtebex.purchasestore
CFG
# The backend stand-in's certificate for the API host names (stubs/backend/hosts), made before any
# test JVM reads the trust store that surefire's argLine names.
KS=$T/backend.p12
if [ ! -f "$KS" ] || [ "$KS" -ot stubs/backend/hosts ]; then
  san=$(sed 's/#.*//' stubs/backend/hosts | awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}')
  rm -f "$KS"
  keytool -genkeypair -keystore "$KS" -storetype PKCS12 -storepass changeit -alias backend -keyalg RSA \
    -keysize 2048 -validity 3650 -dname "CN=backend stand-in" -ext "SAN=$san" >/dev/null 2>&1
fi
