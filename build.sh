#!/usr/bin/env bash
# One command from a clean checkout: install the Debian tools the build calls, then build and test with Maven.
#   ./build.sh                       # mvn -B clean test
#   ./build.sh -Dtest=SomeTest       (extra arguments go to mvn)
set -euo pipefail
cd "$(dirname "$0")"

need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v python3 >/dev/null || need+=(python3)
if [ ${#need[@]} -gt 0 ]; then
  echo "build.sh: installing ${need[*]}"
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

exec mvn -B clean test "$@"
