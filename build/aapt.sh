#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar (their
# classes go where javac and surefire look) and runs Debian's aapt once, which writes R for the app,
# for each library package and androidx.room, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target X=target/aar/x
rm -rf $X && mkdir -p $X $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=androidx.room
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  n=$(basename "$aar" .aar)
  [ -d $X/$n ] && continue
  mkdir $X/$n && unzip -qo "$aar" -d $X/$n
  out=$T/classes
  [[ $aar == */test/* ]] && out=$T/test-classes
  for j in $X/$n/classes.jar $X/$n/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  if [[ $aar == */main/* && -d $X/$n/res ]]; then
    # aapt v1 wants <item type="id"> where some AARs write <id>
    find $X/$n/res -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S $X/$n/res)
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $X/$n/AndroidManifest.xml | head -1)
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" "${res[@]}" \
  -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/app.ap_
# copy-dependencies never deletes a stale AAR
rm -rf $T/aar/main $T/aar/test
