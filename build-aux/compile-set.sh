#!/usr/bin/env bash
# usage: compile-set.sh <source dir> <out dir> <excluded paths>
# Links every file of <source dir> into <out dir>, but those under an excluded path (a file or a
# folder, relative to <source dir>, whitespace-separated): the set that javac and kotlinc compile.
set -euo pipefail
src=$(cd "$1" && pwd) out=$2 excluded=$3
rm -rf "$out" && mkdir -p "$out"
read -r -d '' -a ex <<< "$excluded" || true
cd "$src"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort | while read -r f; do
  for e in "${ex[@]}"; do
    e=${e%/}
    [[ $f == "$e" || $f == "$e"/* ]] && continue 2
  done
  mkdir -p "$out/$(dirname "$f")"
  ln -s "$src/$f" "$out/$f"
done
