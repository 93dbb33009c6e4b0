#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, makes R with aapt from the app's and the
# libraries' resources, and puts the libraries' classes on the class path (target/classes;
# test-scope AARs into target/test-classes).
set -e
framework=$1
cd "$(dirname "$0")"
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r src/main/assets
unpack() {   # unpack <aar dir> <classes dir>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=target/aar/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
        done
    done
    return 0
}
unpack target/aars target/classes
unpack target/test-aars target/test-classes
res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
packages=()
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    case $name in androidx.*) continue ;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
    -A src/main/assets --extra-packages "$extra" -J target/generated-sources/r -F target/resources.ap_
