#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to <build>/aars: their classes go to <build>/classes
# (androidx.test's to <build>/test-libs for surefire), and aapt compiles the app's res/ with every
# AAR's res/ into R classes (<build>/generated-sources/r) and the resource package <build>/resources.ap_.
set -euo pipefail
build="$1"
framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$build/aar" "$build/classes" "$build/test-libs" "$build/generated-sources/r"
res_args=()
packages=()
for aar in "$build"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$build/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if [[ "$name" == androidx.test* ]]; then
        cp "$dir/classes.jar" "$build/test-libs/${name%-*}.jar"
        continue
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$build/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra="$(IFS=:; echo "${packages[*]}")"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" \
    --extra-packages "$extra"
# the app keeps its own Manifest class in src/main/java
find "$build/generated-sources/r" -name Manifest.java -delete
