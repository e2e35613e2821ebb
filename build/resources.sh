#!/usr/bin/env bash
# Build step (called by the pom at generate-sources): puts each AAR's classes.jar on the class path
# (unpacked into target/classes; the test-scope androidx.test ones into target/test-classes), unpacks the pull-to-refresh apklib (its src/ is compiled as generated
# sources), runs Debian's aapt over the app's res/ and the libraries' res/ to make R for the app's
# package and each library's package and the resource package, and writes the
# com/android/tools/test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
base=$1; target=$2
libs=$target/libs; classes=$target/classes; gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$classes" "$gen"
# unzip exits 11 when an archive holds no matching file (the support-v4 umbrella's empty classes.jar)
unpack() { unzip -q -o "$@" || [ $? -eq 11 ]; }
res_args=(); packages=()
for aar in "$libs"/*.aar; do
  name=$(basename "$aar" .aar); dir=$libs/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack "$jar" -d "$classes" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Robolectric's androidx.test AARs (test scope): their classes go to the test class path
for aar in "$target"/test-libs/*.aar; do
  [ -f "$aar" ] || continue
  dir=$target/test-libs/$(basename "$aar" .aar); mkdir -p "$dir" "$target/test-classes"
  unpack "$aar" classes.jar -d "$dir"
  [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
ptr=$libs/pulltorefresh
if [ ! -d "$ptr" ]; then mkdir -p "$ptr"; unzip -q -o "$libs"/*pulltorefresh*.apklib -d "$ptr"; fi
res_args+=(-S "$ptr/res"); packages+=(com.handmark.pulltorefresh.library)
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$base/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.veldadex.oferplan.heraldo
PROPS
