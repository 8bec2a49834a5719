#!/usr/bin/env bash
# usage: aapt-resources.sh <project dir> <module build dir> <app package> [own R packages] [R2 packages]
# (package lists colon-separated)
# Compiles the project's src/main/res (+ src/main/assets) and the res/ of every AAR in
# <build dir>/aar/main-files/*.aar with Debian's aapt v1 against Debian's framework-res.apk
# (API 29). Writes:
#   <build dir>/android/resources.ap_     binary resources (resources.arsc + compiled XML) for Robolectric
#   <build dir>/generated-sources/r/      R.java for the app package, the own packages and each AAR
#                                         package with an R.txt; R2.java (ButterKnife) for the R2 packages
set -euo pipefail
base=$1 build=$2 package=$3 own=${4:-} r2=${5:-}
aapt=${AAPT:-aapt}
fwres=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in "$aapt" unzip perl; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fwres" ] || { echo "$fwres not found: apt-get install android-framework-res" >&2; exit 1; }
shopt -s nullglob

libs=$build/aar/main
gen=$build/generated-sources/r
out=$build/android
rm -rf "$libs" "$gen" "$out"
mkdir -p "$libs" "$gen" "$out"

args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$fwres"
      -J "$gen"
      -F "$out/resources.ap_"
      --custom-package "$package"
      -S "$base/src/main/res")
pkgs=()
[ -n "$own" ] && IFS=: read -r -a pkgs <<< "$own"
for aar in "$build"/aar/main-files/*.aar; do
  d=$libs/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" 'AndroidManifest.xml' 'R.txt' 'res/*' -d "$d" 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
  fi
  # an AAR with a non-empty R.txt has code that reads <its package>.R
  if [ -s "$d/R.txt" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# AAR res/ is written for aapt2; rewrite the aapt2-only forms that aapt v1 rejects:
#   <id name="x"/>                        -> <item type="id" name="x"/>
#   <attr format="f" name="android:x"/>   -> <attr name="android:x"/>  (framework attr re-declared in a declare-styleable)
#   "@id/x" outside values/               -> "@+id/x"  (aapt2 takes forward references to ids defined later)
find "$libs" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g'
find "$libs" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
printf '%q ' "$aapt" "${args[@]}" > "$out/aapt-command.txt"; echo >> "$out/aapt-command.txt"
"$aapt" "${args[@]}"
# aapt v1 writes a javadoc block for every styleable entry: ~80% of the R.java bytes, which
# kotlinc and javac would parse once per package. Drop all comments and blank lines.
find "$gen" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
# ButterKnife's R2: the same final ids under the class name R2
for p in ${r2//:/ }; do
  d=$gen/${p//.//}
  sed 's/\bclass R\b/class R2/' "$d/R.java" > "$d/R2.java"
done
