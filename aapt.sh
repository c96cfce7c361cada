# Unpacks the AARs that Maven copied to target/aar and links the app's resources with theirs:
# classes go to target/classes (androidx.test's monitor to target/test-classes), R sources to target/r.
set -e
cd target
S="-S ../src/main/res" P=butterknife
for a in aar/*.aar; do
  d=x/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  out=classes; case $a in aar/monitor-*) out=test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*'; done
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $S --extra-packages $P -J r -F res.apk
