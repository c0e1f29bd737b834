#!/usr/bin/env bash
# Compile the app's and every AAR's resources with Debian's aapt (API 29 framework-res),
# generate R.java for the app package and for every library package (same ids), and write
# the resource apk (resources + assets + binary manifest) that Robolectric loads.
# Usage: aapt.sh <basedir> <build-dir> <extra R packages, colon separated>
# Expects the AARs copied to <build-dir>/aar/*.aar (maven-dependency-plugin copy-dependencies).
set -euo pipefail
base=$1 target=$2 extra=${3:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "aapt.sh: needs 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }

# each AAR -> <build-dir>/aar/<name>/ ; its classes.jar and libs/*.jar -> <build-dir>/classes (the class path)
classes=$target/classes
mkdir -p "$classes"
for f in "$target"/aar/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" && unzip -qq -o "$f" -d "$d"
    # aapt2-only syntax -> aapt1 (same meaning): <id name="x"/> (lifecycle 2.3, savedstate 1.1) -> <item type="id" .../>;
    # format="..." on android: attrs in a declare-styleable (constraintlayout 2.x) is dropped (they cannot be redefined)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
        -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' {} +
    fi
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$classes"; fi
  done
done

manifest=$base/src/main/AndroidManifest.xml
app_pkg=$(grep -oE '(^|[[:space:]])package="[^"]+"' "$manifest" | head -1 | sed 's/.*package="//; s/"$//')
res_args=() asset_args=() pkgs=()
for m in "$target"/aar/*/AndroidManifest.xml; do
  d=${m%/AndroidManifest.xml}
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
  p=$(grep -oE '(^|[[:space:]])package="[^"]+"' "$m" | head -1 | sed 's/.*package="//; s/"$//')
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" ${extra//:/ } | grep -vxF "$app_pkg" | sort -u | paste -sd:)

# aapt1 needs @+id for a forward reference (aapt2 does not): declare every id used in any layout/xml up front
ids=$target/aapt-ids/res/values
mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$base/src/main/res" "$target"/aar/*/res 2>/dev/null | sed 's/.*id\///' | sort -u |
    sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'; } > "$ids/ids.xml"
res_args+=(-S "$target/aapt-ids/res")

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
assets+=("${asset_args[@]}")
# First -S wins on a conflict (app res first, then the AARs as overlays, hence --auto-add-overlay).
# aapt's default ignore pattern (as AGP's) skips asset/res dirs named _* and files named .* or *~.
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$framework" \
  -J "$gen" \
  -F "$target/resources.ap_"

# R for every library package: instead of aapt --extra-packages (a full 2.5 MB R.java per package, ~150 MB
# for 59 packages, javac 40 s+), each library R.<type> extends the app's R.<type> (made non-final): javac and
# the JVM both find static fields in the superclass, so library bytecode (getstatic lib/R$id.x) resolves.
app_r=$gen/${app_pkg//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$app_r"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$app_r")
n=0
for p in ${extra_pkgs//:/ }; do
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
  n=$((n+1))
done
echo "${#pkgs[@]} AARs; R for $app_pkg + $n library/extra packages; $target/resources.ap_" > "$target/aapt.log"
