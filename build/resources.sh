#!/usr/bin/env bash
# Run by Maven at generate-sources, after the AARs are copied to target/aar: unpacks each AAR,
# puts its classes on the class path (target/classes), then has Debian's aapt make R for the app
# and for every AAR package, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
rm -rf target/aar-unpacked target/generated-sources/r
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res=()
packages=()
for aar in target/aar/*.aar; do
  dir=target/aar-unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$top/$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd target/classes && jar xf "$top/$jar")
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.prilavia.educationboardresult
PROPERTIES
