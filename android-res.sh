#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after dependency:copy-dependencies put the AARs in $T/aars/<scope>/.
# Unpacks each AAR: classes.jar + libs/*.jar into $T/classes (test-scoped ones into $T/test-classes), so they are
# on the compile and test classpath; res/ into $T/aar/<name>/res. Runs aapt (aapt1) to make R.java for the app and
# for every library whose classes use their own R, plus $T/resources.ap_, and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")"
T=$(realpath "${1:-target}") M=src/main/AndroidManifest.xml
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
# up to date? (keeps R.java unchanged so kotlinc/javac are skipped on incremental builds)
[ -f "$T/resources.ap_" ] && [ -z "$(find pom.xml "$(basename "$0")" $M src/main/res "$T/aars" -newer "$T/resources.ap_" | head -1)" ] && exit 0
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
shopt -s nullglob
for aar in "$T"/aars/{compile,runtime,test}/*.aar; do
  scope=$(basename "$(dirname "$aar")") d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  out="$T/classes"; [ $scope = test ] && out="$T/test-classes"    # e.g. androidx.test:monitor from Robolectric
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ $scope = test ] && continue
  if [ -d "$d/res" ]; then
    sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values/values.xml 2>/dev/null || true   # aapt1 has no <id> tag
    res+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac "${p//.//}/R\\$" || true)" != 0 ] && pkgs+=("$p")
done
pkgs+=(app.browser.core.download)   # DialogLoader and DownloadRunner use this R
aapt package -f -m --auto-add-overlay -M $M -S src/main/res "${res[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(realpath $M)
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' $M | head -1 | cut -d'"' -f2)
P
