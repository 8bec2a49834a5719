#!/usr/bin/env bash
# usage: kotlinc.sh <kotlinc dir> <app package> <res dir> <out dir> <class path> <source dirs...>
# Runs the embeddable Kotlin compiler (lib/*) with the kotlin-android-extensions plugin
# (plugins/kotlin-android-extensions.jar) over the source dirs (Kotlin and the Java it reads),
# writing classes to <out dir> before javac runs. Does nothing when no .kt file is there.
set -euo pipefail
kc=$1 pkg=$2 res=$3 out=$4 cp=$5; shift 5
[ -n "$(find -L "$@" -name '*.kt' -print -quit 2>/dev/null)" ] || exit 0
exec java -cp "$kc/lib/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -module-name app \
  -Xskip-metadata-version-check \
  -Xnullability-annotations=@android.annotation:warn \
  -Xplugin="$kc/plugins/kotlin-android-extensions.jar" \
  -P "plugin:org.jetbrains.kotlin.android:package=$pkg" \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$res" \
  -d "$out" -classpath "$cp" "$@"
