#!/usr/bin/env bash
# Android steps Maven can't do by itself. Maven runs this in generate-sources (exec-maven-plugin),
# after maven-dependency-plugin has written the AARs it resolved, in its own order, to list files.
#
#  1. unpack every AAR (direct and transitive) to target/aars/NNN-name/, and rewrite the few
#     aapt2-only constructs in their res/ that aapt (v1) rejects
#  2. copy each AAR's classes (classes.jar and libs/*.jar) into target/classes: the output directory
#     is on the class path of kotlinc, javac and Surefire alike, so no further wiring is needed.
#     AARs that only the tests use (e.g. androidx.test:monitor from Robolectric) go to
#     target/test-classes instead, and their resources are not linked.
#  3. run aapt once over src/main/res and every AAR's res/ (the app first, then the libraries in
#     Maven's order; the first definition wins): target/resources.ap_ (the resources APK) and R.java
#     for the manifest package. Every other package that needs an R (each AAR's package, since a
#     library's classes read its own R, e.g. androidx.appcompat.R$styleable, plus the extra app
#     packages) gets a small R whose nested classes extend the app's: the JVM resolves a static
#     field through the superclass, so one 2 MB R.java serves all (aapt's --extra-packages would
#     write a full copy per package, ~90 MB of Java for 46 packages).
#  4. list the symbols that some library's R.txt names but the final R lacks (what Gradle also
#     drops; a NoSuchFieldError only if that library's code reads one) in target/aapt/missing.txt
#  5. write com/android/tools/test_config.properties, which Robolectric reads from the test class
#     path to find the manifest and the resources APK (binary resources mode)
#
# Usage: android-resources.sh BASEDIR BUILD_DIR AAR_LIST TEST_AAR_LIST FRAMEWORK_RES_APK EXTRA_APP_PACKAGES
#   AAR_LIST: the runtime-scope AARs; TEST_AAR_LIST: all AARs incl. test scope. Both are files of
#   paths separated by ':' (maven-dependency-plugin build-classpath).
#   EXTRA_APP_PACKAGES: ':'-separated packages that get an R besides the manifest's (may be empty)
set -euo pipefail

basedir=$1
build=$2
aar_list=$3
test_aar_list=$4
framework=$5
extra_app_packages=${6:-}

manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets
aars=$build/aars
classes=$build/classes
test_classes=$build/test-classes
gen=$build/generated-sources/r
work=$build/aapt
apk=$build/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "framework-res.apk not found at $framework" >&2; exit 1; }

manifest_package() {
  sed -nE 's/(^|.*[[:space:]])package="([^"]+)".*/\2/p' "$1" | head -n 1
}

# declare_ids RES_DIR OUT_XML: a values file declaring every @+id/ that RES_DIR's XML files use
# (aapt2 allows @id/x before the @+id/x that declares it, aapt v1 does not).
declare_ids() {
  mkdir -p "$(dirname "$2")"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    find "$1" -name '*.xml' ! -name "$(basename "$2")" -exec grep -ohE '@\+id/[A-Za-z0-9_.]+' {} + \
      | sed 's|@+id/||' | sort -u | sed 's|.*|    <item type="id" name="&"/>|' || true
    echo '</resources>'
  } > "$2"
}

# unpack_aars LIST_FILE DEST_PREFIX CLASSES_DIR [SKIP_LIST_FILE]
unpack_aars() {
  local i=0 aar dir jar
  local -a aar_files=()
  IFS=: read -r -a aar_files < <(tr -d '\n' < "$1") || true
  for aar in ${aar_files[@]+"${aar_files[@]}"}; do
    [ -n "$aar" ] || continue
    if [ -n "${4:-}" ] && tr ':' '\n' < "$4" | grep -qxF "$aar"; then continue; fi
    i=$((i + 1))
    dir=$aars/$2$(printf '%03d' "$i")-$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
  done
  rm -f "$3/module-info.class" "$3/META-INF/MANIFEST.MF"
}

# 1 + 2: unpack the AARs and copy their classes, unless these exact AAR lists were done already.
mkdir -p "$aars" "$classes" "$test_classes" "$work"
stamp=$(cat "$aar_list" "$test_aar_list")
if [ "$stamp" != "$(cat "$aars/.done" 2>/dev/null)" ]; then
  rm -rf "$aars" && mkdir -p "$aars/test"
  unpack_aars "$aar_list" "" "$classes"
  unpack_aars "$test_aar_list" "test/" "$test_classes" "$aar_list"
  # aapt (v1) rejects a few things aapt2 accepts in library values; rewrite our copies:
  #   <id name="x"/>                         -> <item type="id" name="x"/>
  #   <attr name="android:x" format="..."/>  -> <attr name="android:x"/>  (in declare-styleable)
  find "$aars" -path '*/res/values*' -name '*.xml' -exec perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  ' {} +
  for res in "$aars"/[0-9]*/res; do
    if [ -d "$res" ]; then declare_ids "$res" "$res/values/zz-aapt1-ids.xml"; fi
  done
  printf '%s' "$stamp" > "$aars/.done"
fi

# 3: aapt over the app's and every AAR's resources.
app_package=$(manifest_package "$manifest")
declare_ids "$app_res" "$work/app-ids/values/ids.xml"
res_args=(-S "$app_res" -S "$work/app-ids")
asset_args=()
if [ -d "$app_assets" ]; then asset_args+=(-A "$app_assets"); fi
packages=$extra_app_packages
for dir in "$aars"/[0-9]*/; do
  dir=${dir%/}
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  # The old support library (android.support.*, which ratingdialog brings) redefines AndroidX's
  # attributes in other formats: its classes are linked, its resources are not.
  case "$pkg" in android.support.*) ;; *)
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi ;;
  esac
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then
    case ":$packages:" in *":$pkg:"*) ;; *) packages=${packages:+$packages:}$pkg ;; esac
  fi
done

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -J "$gen" --output-text-symbols "$work" \
  -F "$apk"

# The app's R: nested classes made non-final so that the other packages' R can extend them.
app_r=$gen/$(echo "$app_package" | tr . /)/R.java
perl -pi -e 's/public static final class (\w+) \{/public static class $1 {/' "$app_r"
nested=$(sed -nE 's/^ *public static class ([A-Za-z_]+) \{.*/\1/p' "$app_r")
IFS=: read -r -a other_packages <<< "$packages"
for pkg in ${other_packages[@]+"${other_packages[@]}"}; do
  [ -n "$pkg" ] || continue
  out=$gen/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "/* Generated by build/android-resources.sh: $pkg shares the ids of $app_package. */"
    echo "package $pkg;"
    echo
    echo "public final class R {"
    echo "  private R() {}"
    for n in $nested; do
      echo "  public static final class $n extends $app_package.R.$n {}"
    done
    echo "}"
  } > "$out"
done

# 4: symbols some library's R.txt names that the final R lacks.
awk '
  FNR == 1 { lib = (FILENAME ~ /\/aars\//) }
  !lib { have[$2 " " $3] = 1; next }
  ($1 == "int" || $1 == "int[]") && !(($2 " " $3) in have) { print FILENAME ": " $2 " " $3 }
' "$work/R.txt" "$aars"/[0-9]*/R.txt 2>/dev/null | sed "s|$aars/||" | sort -u > "$work/missing.txt" || true

# 5: Robolectric's build-system properties (binary resources mode).
mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_package
EOF

n_aars=$(ls -d "$aars"/[0-9]*/ | wc -l | tr -d ' ')
n_test=$(ls "$aars/test" | wc -l | tr -d ' ')
n_missing=$(wc -l < "$work/missing.txt" | tr -d ' ')
echo "android-resources: $n_aars AARs linked, $n_test test-only AARs; R for $app_package and $(echo "$packages" | tr ':' '\n' | grep -c .) more packages; $n_missing library R.txt symbols not in R (target/aapt/missing.txt)"
