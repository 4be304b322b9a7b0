#!/usr/bin/env bash
# unpacks each AAR's classes into the build output, and builds R.java for the app and each AAR with
# resources, and the packaged resources that Robolectric loads
set -e
t=$1; cd "$(dirname "$0")"
args=(); pkgs=()
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*' || [ $? = 1 ]; }; done
  [ -d "$d/res" ] && find "$d/res" -name "*.xml" -path "*values*" -exec sed -i -E "s#<id name=#<item type=\"id\" name=#g" {} +
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # the sources hold androidx.lifecycle.runtime.R, its id kept by res/values/public.xml
    [ "$pkg" = androidx.lifecycle.runtime ] || pkgs+=("$pkg")
  fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
# the sources' androidx/cardview/R.java does not match these resources: the pom leaves it out, and
# aapt's copy moves aside so that exclusion does not reach it
mkdir -p "$t/generated-sources/r/androidx/cardview/aapt"
mv "$t/generated-sources/r/androidx/cardview/R.java" "$t/generated-sources/r/androidx/cardview/aapt/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.galvinor.tvn
P
