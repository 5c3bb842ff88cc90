#!/usr/bin/env bash
# Unpacks the AARs that dependency:copy-dependencies put in target/aars: each one's classes.jar goes
# into target/classes, its res/ aside; then Debian's aapt makes R (for the app and every AAR's
# package) and target/resources.ap_ from src/main/res plus every AAR's res.
set -euo pipefail
base=$1
target=$base/target
rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r"
# Support-library AARs (material-dialogs) are rewritten to AndroidX by Jetifier (build-tools/Jetify.java).
for aar in "$target"/support-aars/*.aar; do
  if [ -f "$aar" ]; then
    java -cp "$(ls "$target"/jetifier/*.jar | paste -sd: -)" "$base/build-tools/Jetify.java" "$aar" "$target/aars/$(basename "$aar")"
  fi
done
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-res/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' 'libs/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' > /dev/null 2>&1
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' > /dev/null 2>&1; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
