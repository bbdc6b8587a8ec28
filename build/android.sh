#!/usr/bin/env bash
# Android steps of the Maven build (run by exec-maven-plugin at generate-sources):
# 1. copies src/main/java, less the files named in build/left-out.txt, to target/src-main for the compilers;
# 2. unpacks each AAR (copied to target/aars) and puts its classes on the class path (target/classes);
# 3. runs Debian's aapt on src/main/res, src/main/assets and the AARs' res to make R and target/resources.ap_;
# 4. writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf $T/src-main && mkdir -p $T/src-main $T/classes
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "${LEFT_OUT_FILE:-build/left-out.txt}" | sort -u > $T/left-out.sorted
comm -23 $T/all-sources.txt $T/left-out.sorted > $T/sources.txt
tar -C src/main/java -cf - -T $T/sources.txt | tar -C $T/src-main -xf -

# 2. AARs
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  [ -f $T/classes/.aar-$name ] && [ -d $d ] && continue
  rm -rf $d && mkdir -p $d && unzip -q -o "$aar" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  if [ -d $d/res ]; then   # what aapt 1 refuses in newer AARs (see ../shared/BUILD-NOTES.md)
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
      -e 's/<attr format="[^"]*" name="(android:[A-Za-z]+)"\/>/<attr name="\1"\/>/' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
    find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  fi
  touch $T/classes/.aar-$name
done

# 3. R and the resource package
pkgs=$(for m in $T/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | tr '\n' ':')
res=()
for r in $T/aar/*/res; do [ -n "$(ls -A "$r" 2>/dev/null)" ] && res+=(-S "$r"); done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I $FW -J $T/generated-sources/r --extra-packages "${pkgs}com.allenliu.versionchecklib:com.calbedor.app.aim_tip" \
  -F $T/resources.ap_

# 4. Robolectric's view of the app
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.belralor.csp
PROPS
