#!/usr/bin/env bash
# Stands in for the Android Gradle plugin: unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), and links the app's and the AARs'
# resources with Debian's aapt into R classes and the resource package Robolectric loads.
set -euo pipefail
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/generated-sources/r && mkdir -p $t/aar $t/classes $t/generated-sources/r $t/assets
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd $t/classes && jar xf "../../$j"); fi
  done
  if [ -d "$d/res" ]; then
    # aapt2's bare <id name="x"/> is unknown to aapt
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' || true
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# framework-res.apk (API 29) lacks android:lStar, which androidx core uses: a tiny package adds it
l=$t/lstar && mkdir -p $l/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $l/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101061a"/></resources>' > $l/res/values/lstar.xml
link() { aapt package -f "$@" 2>$t/aapt.log || { cat $t/aapt.log; exit 1; }; }
link -x -M $l/AndroidManifest.xml -S $l/res -I $fw -F $l/lstar.apk
extra=$(IFS=:; echo "com.valmelor.android.common:com.valmelor.android.base_api_keep:${pkgs[*]}")
link -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I $fw -I $l/lstar.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -A $t/assets -F $t/resources.ap_
mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=com.tools.box
P
