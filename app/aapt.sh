#!/usr/bin/env bash
# Makes R (for com.browser91, the app's other R packages and each library package) and
# target/resources.ap_ (the resources Robolectric loads) with Debian's aapt.
set -e
cd "$(dirname "$0")"
out=target/generated-sources/r; mkdir -p "$out"
args=(); pkgs=(acr.browser.lightning com.selderix)
for d in ../android-libs/target/aars/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res") && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d ../src/main/assets ] && assets=(-A ../src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -S ../src/main/res "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/resources.ap_ --extra-packages "$extra" \
  > target/aapt.log 2>&1 || { grep -v "nothing matches overlay file" target/aapt.log; exit 1; }
