#!/bin/bash
# Usage: aapt.sh AAR_DIR CLASSES_DIR R_DIR RESOURCE_APK
# Unzips each AAR: its classes go into CLASSES_DIR, its res and package join the app's in aapt.
set -e
root="$PWD"; res=(); pkgs=()
cd "$1"
for a in *.aar; do
  d="${a%.aar}"; rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then res+=(-S "$PWD/$d/res"); fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
cd "$root"; mkdir -p "$3"
IFS=:
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "${pkgs[*]}" -I /usr/share/android-framework-res/framework-res.apk -J "$3" -F "$4"
