#!/usr/bin/env bash
# 1. Explodes the AARs that maven-dependency-plugin copied to target/aar/{main,test}-files into
#    target/aar/{main,test}/<file name>/ (the dependency plugin can't unpack the .aar type itself).
# 2. Links the app's resources with those of every main AAR using Debian's aapt (v1), for Robolectric's
#    binary-resources mode.
# Called by maven-antrun-plugin in generate-sources (see pom.xml); can run by hand:
#   APP_PACKAGE=com.privarix BASEDIR=$PWD BUILD_DIR=$PWD/target bash scripts/aapt-link.sh
# Inputs : src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional),
#          target/aar/main/*/{res,assets,R.txt,AndroidManifest.xml}
# Outputs: target/generated-sources/aapt/**/R.java   (app package + one per AAR package that has resources)
#          target/aapt/resources.ap_                  (compiled manifest + resources.arsc + res/ + assets/)
#          target/generated-test-resources/aapt/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=${APP_PACKAGE:?APP_PACKAGE is required}
BASEDIR=${BASEDIR:-$(pwd)}
BUILD_DIR=${BUILD_DIR:-$BASEDIR/target}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AAR_DIR=$BUILD_DIR/aar/main
GEN_DIR=$BUILD_DIR/generated-sources/aapt
OUT_DIR=$BUILD_DIR/aapt
APK=$OUT_DIR/resources.ap_
CFG_DIR=$BUILD_DIR/generated-test-resources/aapt/com/android/tools

# --- 1. explode AARs (only when the .aar is newer than its exploded folder) ---
JAR=${JAR:-jar}
explode() { # $1 = folder of .aar files, $2 = destination root
  local src=$1 dst=$2 aar name dir
  mkdir -p "$dst"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$dst/$name
    if [ ! -f "$dir/.exploded" ] || [ "$aar" -nt "$dir/.exploded" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      if command -v unzip >/dev/null; then
        unzip -q -o "$aar" -d "$dir"          # fast path
      else
        (cd "$dir" && "$JAR" xf "$aar")       # any JDK; ~0.15 s per AAR
      fi
      touch "$dir/.exploded"
    fi
  done
  # drop folders of AARs no longer in the dependency set
  for dir in "$dst"/*/; do
    [ -d "$dir" ] || continue
    name=$(basename "$dir")
    [ -f "$src/$name.aar" ] || rm -rf "$dir"
  done
}
explode "$BUILD_DIR/aar/main-files" "$BUILD_DIR/aar/main"
explode "$BUILD_DIR/aar/test-files" "$BUILD_DIR/aar/test"

# --- 2. aapt ---
command -v "$AAPT" >/dev/null || { echo "aapt not found ($AAPT): apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "missing $MANIFEST" >&2; exit 1; }

# Resource dirs, highest priority first: aapt v1 takes the first match, left to right.
res_args=()
asset_args=()
extra_pkgs=()
# packages besides the app's that the app's own code reads an R of (e.g. its library module's R)
for pkg in ${EXTRA_PACKAGES:-}; do extra_pkgs+=("$pkg"); done
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
if [ -d "$AAR_DIR" ]; then
  while IFS= read -r aar; do
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
      res_args+=(-S "$aar/res")
    fi
    if [ -d "$aar/assets" ] && [ -n "$(ls -A "$aar/assets")" ]; then
      asset_args+=(-A "$aar/assets")
    fi
    # An AAR whose R.txt is non-empty has code that reads <its package>.R at run time.
    if [ -s "$aar/R.txt" ] && [ -f "$aar/AndroidManifest.xml" ]; then
      pkg=$(tr '\n' ' ' < "$aar/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
      if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
        extra_pkgs+=("$pkg")
      fi
    fi
  done < <(find "$AAR_DIR" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)
fi

# Skip when nothing changed since the last link (keeps incremental `mvn test` fast).
if [ -f "$APK" ] && [ -f "$CFG_DIR/test_config.properties" ] && [ -f "$GEN_DIR/${APP_PACKAGE//.//}/R.java" ]; then
  inputs=("$MANIFEST" "$BASEDIR/scripts/aapt-link.sh")
  [ -d "$APP_RES" ] && inputs+=("$APP_RES")
  [ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
  [ -d "$AAR_DIR" ] && inputs+=("$AAR_DIR")
  if [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
    echo "aapt-link: up to date"
    exit 0
  fi
fi

rm -rf "$GEN_DIR" "$OUT_DIR"
mkdir -p "$GEN_DIR" "$OUT_DIR" "$CFG_DIR"

extra_arg=()
if [ ${#extra_pkgs[@]} -gt 0 ]; then
  extra_arg=(--extra-packages "$(printf '%s\n' "${extra_pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$GEN_DIR" \
  "${extra_arg[@]}" \
  -F "$APK"
{ set +x; } 2>/dev/null

cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "aapt-link: $(find "$GEN_DIR" -name R.java | wc -l) R.java files, $APK"
