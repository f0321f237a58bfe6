#!/usr/bin/env bash
# Run by the pom in generate-sources. Unzips the AARs that maven-dependency-plugin copied to target/aar/<scope>,
# puts their classes on the class path of their scope, and links the app's resources with theirs into
# target/app.ap_ (Robolectric reads it) and R sources for the app and each AAR's package.
set -eu
root=$(cd "$(dirname "$0")" && pwd)
cd "$root/target"
res=()
pkgs=()
for scope in compile test; do
  out=classes
  [ "$scope" = test ] && out=test-classes
  mkdir -p "$out"
  for aar in aar/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=aar/unzipped/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/target/$aar")
    [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$root/target/$dir/classes.jar")
    if [ "$scope" = compile ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app.ap_
