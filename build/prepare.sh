#!/usr/bin/env bash
# Turns the aars (copied to target/aars by maven-dependency-plugin) into what javac and
# Robolectric read: each aar's classes go to target/classes (androidx.test's monitor to
# target/test-classes), Debian's aapt makes R for the app and for every library package with
# resources, and the resource apk and test_config.properties that Robolectric reads.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
libres=() pkgs=()
for a in "$t"/aars/*.aar; do
  d=${a%.aar}; dest=$t/classes
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  case $(basename "$d") in monitor*|espresso*) dest=$t/test-classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    libres+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${libres[@]}" "${assets[@]}" --extra-packages "$extra" -I "$fw" \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=fenix.team.aln.dehkade
PROPS
