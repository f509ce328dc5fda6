#!/usr/bin/env bash
# Build step run by Maven (antrun): unpacks each AAR's classes into target/classes, since Maven
# puts no AAR on a class path, then lets Debian's aapt make R for this library and the AARs, and
# the resource package that Robolectric reads through test_config.properties.
set -e
target=$1 classes=$2 rdir=$3 test_classes=$4 framework=$5
mkdir -p "$classes" "$rdir" "$test_classes/com/android/tools"
res="-S src/main/res"
pkgs=com.brarefen.common
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' > /dev/null
  fi
  # utilcodex's resources build on AppCompat, left out with its dependencies: only its
  # StringUtils is used.
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $aar != */utilcodex-* ]]; then
    # This aapt reads an id only as <item type="id">.
    sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' "$dir"/res/values*/*.xml
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J "$rdir" -M src/main/AndroidManifest.xml $res \
  -I "$framework" --extra-packages "$pkgs" -F "$target/basecore.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.brarefen.basecore\n' \
  "$PWD/src/main/AndroidManifest.xml" "$target/basecore.ap_" \
  > "$test_classes/com/android/tools/test_config.properties"
