#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin copied the AARs.
#  1. unzip each target/aar/*.aar to target/aars/<group.artifact>/ and its classes.jar (+ libs/*.jar)
#     into target/classes; test-only AARs (target/test-aar minus target/aar) into target/test-classes
#  2. aapt: app res + every AAR's res -> target/resources.ap_, and R.java for the app package,
#     every extra app package and every library package (all hold the same ids)
#  3. links each source file of the parts that are in the build (folders or files under
#     src/main/java), but those left out (patterns), under target/java-in, the one source root that kotlinc
#     and javac are given
# usage: android-prepare.sh APP_PACKAGE "EXTRA_PKG1:EXTRA_PKG2" [BUILD_DIR] ["PART1 PART2 ..."] ["LEFT_OUT ..."]
set -euo pipefail
APP_PKG="$1"; EXTRA="${2:-}"
T="${3:-target}"; GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

explode() { # aar-dir classes-dest work-dir
  local src=$1 dest=$2 work=$3 a n j
  mkdir -p "$dest" "$work"
  for a in "$src"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar)
    # the test-scope copy holds every AAR: keep only those that are not main AARs
    if [ "$src" != "$T/aar" ] && [ -e "$T/aar/$n.aar" ]; then continue; fi
    if [ ! -d "$work/$n" ] || [ "$a" -nt "$work/$n" ]; then
      rm -rf "$work/$n"; mkdir -p "$work/$n"
      unzip -qq -o "$a" -d "$work/$n"
    fi
    for j in "$work/$n"/classes.jar "$work/$n"/libs/*.jar; do
      # exit 11 = nothing matched the META-INF exclusion: fine
      if [ -f "$j" ]; then unzip -qq -o "$j" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; fi
      # Kotlin libraries' top-level functions are found through their .kotlin_module
      if [ -f "$j" ]; then unzip -qq -o "$j" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
}
rm -rf "$T/java-in"; mkdir -p "$T/java-in"
for part in ${4:-}; do
  (cd src/main/java && find "$part" -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
    out=; for pat in ${5:-}; do [[ $f == $pat ]] && out=1; done; [ -n "$out" ] && continue
    mkdir -p "$T/java-in/$(dirname "$f")"
    ln -sfn "$PWD/src/main/java/$f" "$T/java-in/$f"
  done
done

explode $T/aar $T/classes $T/aars
explode $T/test-aar $T/test-classes $T/test-aars

rm -rf "$GEN"; mkdir -p "$GEN"
args=(-S src/main/res); pkgs=()
[ -n "$EXTRA" ] && pkgs+=($(tr ':' ' ' <<<"$EXTRA"))
for d in $T/aars/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  if [ -d "$d/res" ]; then args+=(-S "${d%/}/res"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd:)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${args[@]}" -A src/main/assets \
  -J "$GEN" --extra-packages "$extra" -F $T/resources.ap_
