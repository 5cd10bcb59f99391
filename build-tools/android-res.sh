#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR dependency to <build dir>/aar/<scope>/<groupId>.<artifactId>-<version>.aar
#  1. unzips each AAR to a folder of the same name and its classes.jar (and libs/*.jar) into
#     target/classes (compile/runtime/provided scope) or target/test-classes (test scope),
#     so they are on Maven's compile and test class paths;
#  2. runs aapt once: R.java for the app's package and for every library package that has an
#     R.txt (--extra-packages), and a resources APK (binary resources table + assets);
#  3. writes com/android/tools/test_config.properties, read by Robolectric's binary resource mode.
# Usage: android-res.sh <project basedir> <build dir>
set -euo pipefail

base=$1
out=$2
manifest=$base/src/main/AndroidManifest.xml
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
apk=$out/app-resources.ap_
gen=$out/generated-sources/r

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

app_package=$(manifest_package "$manifest")
res_args=(-S "$base/src/main/res")   # the app's own res first: with aapt the first -S wins
packages=(com.ray.common.ui)   # the base library com.ray.common.ui shares the app's resources

mkdir -p "$out/classes" "$out/test-classes" "$out/aar"
# Unzipped trees of an earlier build are dropped and each .aar is removed once unzipped,
# so an AAR of a version no longer depended on can't linger into a later build.
find "$out/aar" -mindepth 2 -maxdepth 2 -type d -exec rm -rf {} +
shopt -s nullglob
for aar in "$out"/aar/*/*.aar; do
  lib=${aar%.aar}
  unzip -qo "$aar" -d "$lib" && rm "$aar"
  scope=$(basename "$(dirname "$aar")")
  if [ "$scope" = test ]; then dest=$out/test-classes; else dest=$out/classes; fi
  for jar in "$lib/classes.jar" "$lib"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [ "$scope" = test ] && continue     # test-scope AARs give classes only, no resources
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then res_args+=(-S "$lib/res"); fi
  # a library with an empty R.txt references no R class of its own
  if [ -s "$lib/R.txt" ]; then packages+=("$(manifest_package "$lib/AndroidManifest.xml")"); fi
done
rm -f "$out/classes/META-INF/MANIFEST.MF" "$out/test-classes/META-INF/MANIFEST.MF"

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  mapfile -t packages < <(printf '%s\n' "${packages[@]}" | sort -u)
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" "${extra[@]}" -F "$apk"

# The manifest's <permission> makes aapt write Manifest.java too; the tree holds that class already.
rm -f "$gen/${app_package//.//}/Manifest.java"

cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_package
PROPS
echo "android-res: R.java for $app_package + ${#packages[@]} library packages; $((${#res_args[@]} / 2)) res folders; $apk"
