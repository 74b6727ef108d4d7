#!/usr/bin/env bash
# Resource step: unpacks the AARs that Maven copied (classes to the class paths, res to aapt),
# runs Debian's aapt over src/main/res and every AAR's res, writing R for the app and for each
# AAR package, the resource package target/resources.ap_, and Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=""; packages=""
for a in $t/aars/*.aar; do
  d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -x 'META-INF/*' -d $t/classes
  [ -d $d/res ] && res="$res -S $d/res"
  [ -s $d/R.txt ] && packages="$packages:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
# Test-scope AARs (androidx.test and the like) go to the test classes only.
for a in $t/test-aars/*.aar; do
  [ -f $t/aars/$(basename $a) ] && continue
  d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -x 'META-INF/*' -d $t/test-classes
done
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages ${packages#:} -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=media.photo.editor.tool.videoplayer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
