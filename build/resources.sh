#!/usr/bin/env bash
# Build step (run by Maven): puts the AARs' classes on the class path and compiles the app's
# resources with Debian's aapt into one package, writing R for the app and library packages.
set -euo pipefail
target=$1 framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$gen"
res=(-S "$root/src/main/res")
assets=()
if [ -d "$root/src/main/assets" ]; then assets=(-A "$root/src/main/assets"); fi
pkgs=(banner.ledscroller.textmessage.google2 com.sybelia.simplegamelibrary)
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    if [ ! -d "$aar" ]; then
        unzip -qo "$file" -d "$aar"
        if [ -f "$aar/classes.jar" ]; then
            unzip -qo "$aar/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]
        fi
    fi
    if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
    if [ -s "$aar/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
