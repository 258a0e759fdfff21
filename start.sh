#!/usr/bin/env bash
# Starts the app under Robolectric, its host here (see StartApp), with the stand-in server of stubs/.
# Native graphics, and so the screenshot, only where Robolectric ships them (x86_64 Linux).
set -e
cd "$(dirname "$0")"
[ -d stubs/node_modules ] || npm ci --prefix stubs --no-audit --no-fund
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -q -B test -Dtest=StartApp -Drobolectric.graphicsMode=$mode
