#!/usr/bin/env bash
# Called by Maven in generate-sources, from the project's root: unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes on the class path, and runs
# Debian's aapt over the app's and the AARs' resources. It writes the resource apk that
# Robolectric loads (target/resources.ap_) and the R classes of the library packages.
set -eu
framework=/usr/share/android-framework-res/framework-res.apk
out=target
rm -rf "$out/generated-sources/r" "$out/lstar"
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/lstar/res/values"

res=()
packages=()
for aar in "$out"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Robolectric's own AARs (androidx.test) belong on the test class path only.
    case "$(basename "$aar")" in
        androidx.test*) classes="$out/test-classes" ;;
        *) classes="$out/classes" ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt1 does not read <id name="x"/> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # The committed androidx.fragment R.java is the one compiled.
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.fragment ]; then
        packages+=("$package")
    fi
done

# androidx.core declares android:lStar (API 31), which framework-res 29 lacks: a one-attribute
# package "android" gives it its real id.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
    > "$out/lstar/AndroidManifest.xml"
cat > "$out/lstar/res/values/public.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$out/lstar/AndroidManifest.xml" -S "$out/lstar/res" -F "$out/lstar/lstar.apk"

aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$framework" -I "$out/lstar/lstar.apk" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

# The committed com.calsatia.smiscan_2 R.java is the one compiled.
rm -f "$out/generated-sources/r/com/calsatia/smiscan_2/R.java"
