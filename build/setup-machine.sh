#!/usr/bin/env bash
# Fresh Debian 12 machine, as root: tools the Maven build calls (aapt, framework-res.apk, unzip; perl-base is essential)
set -euo pipefail
dpkg -s aapt android-framework-res unzip >/dev/null 2>&1 && exit 0
apt-get update -q
DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip
