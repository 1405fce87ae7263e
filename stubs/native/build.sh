#!/bin/bash
# Stand-in for the project's native libraries, part 3 of 3: generates the C of each library from the
# JNI headers (gen.py) and builds lib<name>.so for this machine with gcc.
# Usage: build.sh HEADER_DIR OUT_DIR [TABLE]   (writes OUT_DIR/src/<name>.c and OUT_DIR/lib/lib<name>.so)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
hdr=$1 out=$2
jh=${JAVA_HOME:-}
[ -f "$jh/include/jni.h" ] || jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
md=$(dirname "$(ls "$jh"/include/*/jni_md.h | head -1)")
mkdir -p "$hdr" "$out/src" "$out/lib"
rm -f "$out"/src/*.c
for lib in $(python3 "$here/gen.py" "$hdr" "$out/src" ${3:+"$3"}); do
  gcc -shared -fPIC -O1 -w -I"$here" -I"$jh/include" -I"$md" -I"$hdr" \
      -o "$out/lib/lib$lib.so" "$here/standin.c" "$out/src/$lib.c"
  echo "built $out/lib/lib$lib.so"
done
