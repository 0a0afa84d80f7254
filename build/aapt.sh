#!/bin/bash
# Unpacks the AAR dependencies and runs aapt: R.java for the app and each library, and resources.ap_ for Robolectric.
set -e
T=$1; B=$2; FW=$3
rm -rf "$T/aars"; mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r"
S=""; P=""
for a in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --extra-packages "com.teldanor.applibs$P" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" $S -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"
