#!/usr/bin/env bash
# usage: native-stubs.sh <stubs/native dir> <java home> <out dir>
# Builds the native stand-ins for this machine: libgalrano.so, libstlport_shared.so, libmarsxlog.so.
set -euo pipefail
src=$1 jh=$2 out=$3
command -v gcc >/dev/null || { echo "gcc not found: apt-get install gcc" >&2; exit 1; }
mkdir -p "$out"
gcc -shared -fPIC -I"$jh/include" -I"$jh/include/linux" -o "$out/libgalrano.so" "$src/galrano.c"
gcc -shared -fPIC -o "$out/libstlport_shared.so" "$src/empty.c"
gcc -shared -fPIC -o "$out/libmarsxlog.so" "$src/empty.c"
