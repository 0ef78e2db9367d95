#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AAR dependencies, puts their classes on the class path
# and makes R.java for the app and every library package with Debian's aapt 1.
# Arguments: project base dir, build dir, framework-res.apk.
set -euo pipefail
base=$1 build=$2 framework=$3
aars=$build/aar
mkdir -p "$aars" "$build/classes" "$build/test-classes" "$build/generated-sources/r"

unpack() { # $1 = aar file, $2 = classes dir
  local name dir
  name=$(basename "$1" .aar) dir=$aars/$(basename "$1" .aar)
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    fix_res "$dir/res"
    touch "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/versions/*' 'module-info.class' 'META-INF/MANIFEST.MF' \
      'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  return 0
}

fix_res() { # the four constructs aapt 1 rejects in the libraries' res/
  [ -d "$1" ] || return 0
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<item name="android:lStar">/d' -e 's#android:lStar="[^"]*"##g'
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g'
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}

for aar in "$build"/aar-files/main/*.aar; do unpack "$aar" "$build/classes"; done
for aar in "$build"/aar-files/all/*.aar; do
  [ -f "$build/aar-files/main/$(basename "$aar")" ] || unpack "$aar" "$build/test-classes"
done

res_args=(-S "$base/src/main/res")
packages=com.bitmovin.player
for aar in "$build"/aar-files/main/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$build/generated-sources/r" --extra-packages "$packages" -F "$build/resources.ap_"
