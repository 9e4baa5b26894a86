#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, mends the aapt2-only syntax in their
# resources, links them with the app's resources through Debian's aapt 1 into one resource apk,
# makes one R class per package, and puts the AARs' classes on the class paths.
set -euo pipefail
target=target
aars=$target/aars
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
pkg=com.galrono.slideshowmaker.videomaker

mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools" src/main/assets
res_args=()
packages=()
for scope in app test; do
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
          's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/<dimen name="([^"]+)">(-?[0-9.]+)%<\/dimen>/<item name="$1" type="fraction">$2%<\/item>/g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      fi
    fi
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-libs
    # a resources-only AAR (sdp-android) has an empty classes.jar (22 bytes), which unzip refuses
    [ -f "$dir/classes.jar" ] && [ "$(stat -c %s "$dir/classes.jar")" -gt 22 ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ "$scope" = app ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
      p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$p" ] && packages+=("$p")
    fi
  done
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=$pkg
PROPS
