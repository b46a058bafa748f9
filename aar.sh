# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, and
# Debian's aapt makes the R classes of this library and of each AAR, and target/res.apk for Robolectric.
set -e
cd target
mkdir -p classes r
res="-S ../src/main/res" pkgs=""
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir "$dir" && unzip -q "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    # aapt (Android 10) rejects <id> tags and the API 31 attribute lStar
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' -e '/android:lStar/d' {} +
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F res.apk
javac -nowarn -d classes $(find r -name R.java)
