# Run by Maven (generate-sources): unpacks the AARs copied to target/aars, puts their classes on the
# class paths and makes R.java and the resource apk with Debian's aapt v1 (see README).
set -e
cd target/aars
for s in main test; do
  o=../classes; [ $s = test ] && o=../test-classes
  mkdir -p $o
  for a in $s/*.aar; do
    unzip -qo $a -d ${a%.aar}
    for j in ${a%.aar}/classes.jar ${a%.aar}/libs/*.jar; do [ -f $j ] && unzip -qo $j -x META-INF/MANIFEST.MF -d $o; done
  done
done
# aapt v1 can't read three aapt2-only forms in the AARs' res
sed -i -E 's/<id( +name="[^"]*") *\/>/<item type="id"\1\/>/g; s/<attr +format="[^"]*" +name="android:/<attr name="android:/g' main/*/res/values*/*.xml
find main/*/res -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
mkdir -p ../r ../test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../../src/main/res $(ls -d main/*/res | sed 's/^/-S /') \
  --extra-packages $(sed -nE 's/.*package="([^"]+)".*/\1/p' main/*/AndroidManifest.xml | paste -sd:) -J ../r -F ../resources.ap_
cd ../..
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.jalbedex.urdughazals\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
