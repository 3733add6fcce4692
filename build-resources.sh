#!/bin/sh
# Unpacks the Android libraries (.aar) that Maven copied to target/aar: their classes go on the
# class path (the test-only ones under target/aar/test/classes), their resources beside the app's.
# Then Debian's aapt makes R for the app and the libraries, and the resource table Robolectric reads.
set -e
cd "$(dirname "$0")"
root=$(pwd)
res="-S src/main/res"
for aar in target/aar/*.aar target/aar/test/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/$aar")
    case "$aar" in target/aar/test/*) out=target/aar/test/classes ;; *) out=target/classes ;; esac
    mkdir -p "$out"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$out" && jar xf "$root/$j")
    done
    [ -d "$dir/res" ] && [ "$out" = target/classes ] && res="$res -S $dir/res"
done
rm -rf target/classes/META-INF
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
    --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview:com.facebook \
    -J target/generated-sources/r -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk -F target/classes/resources.ap_
