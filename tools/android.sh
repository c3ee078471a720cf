#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AAR dependencies on the class path and
# compiles the app's resources with Debian's aapt (v1) into R.java and target/android/resources.ap_ (BUILD.md).
set -euo pipefail
BASE=${1:-$(pwd)}
A="$BASE/target/android"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# $1: folder of AARs, $2: classes folder they are unpacked into
unpack() {
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    local d="$A/unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
      for v in "$d"/res/values*/*.xml; do
        [ -f "$v" ] || continue
        # aapt v1 quirks: <id name=".."/> is rejected; a format on an android: attr counts as a redefinition.
        sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
               -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
               -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' "$v"
      done
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1; fi
    done
  done
}
unpack "$A/aar" "$BASE/target/classes"
unpack "$A/test-aar" "$BASE/target/test-classes"

# Every id of the libraries is declared first, so forward @id references resolve.
IDS="$A/ids/values"; mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  cat "$A"/unpacked/*/R.txt 2>/dev/null | awk '$2=="id"{print "<item type=\"id\" name=\""$3"\"/>"}' | sort -u
  echo '</resources>'
} > "$IDS/lib_ids.xml"

RES=(-S "$BASE/src/main/res"); PKGS=()
for aar in "$A"/aar/*.aar; do
  d="$A/unpacked/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
RES+=(-S "$A/ids")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
mkdir -p "$A/gen"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$A/gen" -F "$A/resources.ap_"
