#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX and other libraries that are
# served as AARs, puts their classes where javac and the tests find them, and links the app's
# resources with theirs through Debian's aapt into R.java and the resources apk that Robolectric
# loads (named in com/android/tools/test_config.properties).
# Usage: tools/android-resources.sh BASEDIR FRAMEWORK_RES_APK
set -euo pipefail
base=$1
framework=$2
target=$base/target
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

libres=()
lastres=()
packages=()
unpack() { # aar, folder its classes go to
    local aar=$1 classes=$2 name dir package
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
    done
    [ -d "$dir/res" ] || return 0
    # Debian's aapt does not take three habits of aapt2 found in these libraries.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages+=("$package")
    if [ "$name" = "library-1.1.5" ]; then lastres+=(-S "$dir/res"); else libres+=(-S "$dir/res"); fi
}
for aar in "$target"/aar/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar-test/*.aar; do unpack "$aar" "$target/test-classes"; done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com\.ralteza$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${libres[@]}" "${lastres[@]}" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ralteza
EOF
