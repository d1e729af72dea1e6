#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): puts the AARs' classes on the classpaths and makes R with aapt.
#   android-resources.sh TARGET_DIR FRAMEWORK_RES_APK
# - target/aars/main/*.aar: classes.jar and libs/*.jar are unpacked into target/classes; target/aars/test/*.aar into
#   target/test-classes (both folders are on every compile and test classpath).
# - aapt v1 makes R.java (app packages and every AAR package with resources) in target/generated-sources/r and the
#   binary resources apk target/resources.ap_ that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-work
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar, destination
  local aar=$1 dest=$2 name tmp
  name=$(basename "$aar" .aar)
  [ -f "$work/$name.stamp" ] && [ "$work/$name.stamp" -nt "$aar" ] && [ -d "$dest" ] && [ -f "$dest/.aars-unpacked" ] \
    && grep -qx "$name" "$dest/.aars-unpacked" && return 0
  tmp=$work/$name
  rm -rf "$tmp"; mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  rm -f "$dest/module-info.class" "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
  # aapt v1 can't read <id name="x"/>, a format on a framework attr, nor API 30+'s android:lStar (framework-res.apk
  # is API 29).
  if [ -d "$tmp/res" ]; then
    find "$tmp/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e 's#[[:space:]]android:lStar="[^"]*"##g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e '/<item name="android:lStar"/d' -e '/<attr name="android:lStar"/d'
  fi
  echo "$name" >> "$dest/.aars-unpacked"
  touch "$work/$name.stamp"
}

shopt -s nullglob
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do unpack "$aar" "$target/test-classes"; done

res_args=(-S "$base/src/main/res")
packages=(tv.accedo.elevate.app)
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
  tmp=$work/$(basename "$aar" .aar)
  [ -d "$tmp/res" ] && res_args+=(-S "$tmp/res")
  if [ -s "$tmp/R.txt" ] || [ -d "$tmp/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
