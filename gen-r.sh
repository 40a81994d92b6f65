#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after copy-dependencies has put every AAR into target/aars.
# Unzips each AAR, puts its classes.jar into target/classes, then runs Debian's aapt once:
# R.java for the app, the reader's packages and every AAR package, and target/resources.ap_.
# com.dangdang.zframework.R is in the sources with fixed values (pinned in res/values/public.xml).
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES=(-S src/main/res)
PKGS=(com.dangdang.reader android.ui.zlibrary.geometerplus.org.base)
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  PKGS+=("$(grep -o -m1 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
/usr/bin/aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
