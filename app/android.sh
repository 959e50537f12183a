#!/bin/sh
# 1. Copies ../src/main/java into target/src, minus each file or folder named in ../left-out.txt.
# 2. Runs Debian's aapt over the app's resources and those of the AARs unpacked by ../libs: R.java
#    for the app and each library package, and the resources package that Robolectric loads.
# 3. Writes BuildConfig.
set -e
rm -rf target/src && mkdir -p target/src target/generated-sources/r/com/drarotro/noteskeeper
cp -r ../src/main/java/. target/src/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' ../left-out.txt | while read -r p || [ -n "$p" ]; do
  [ -n "$p" ] && rm -rf "target/src/$p"
done
aars=../libs/target/aar
res=""; pk=""
for d in $aars/*/; do
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    rm -rf "$d"/res/*-v3[0-9]* "$d"/res/*-v3[0-9]
    find "$d/res" -name '*.xml' -exec sed -i -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"\/>/d' {} +
    res="$res -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk="$pk:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "${pk#:}"
cat > target/generated-sources/r/com/drarotro/noteskeeper/BuildConfig.java <<'JAVA'
package com.drarotro.noteskeeper;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.drarotro.noteskeeper";
    public static final int VERSION_CODE = 61;
    public static final String VERSION_NAME = "6.1";
}
JAVA
