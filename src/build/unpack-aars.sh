#!/usr/bin/env bash
# Maven puts no AAR on the classpath: the build copies them to target/aar, and this script puts each
# one's classes in target/classes, where compile and tests see them. The R classes that those classes
# read are made from the AARs' resources by Debian's aapt2, as an Android build would make them.
# Run from target/, with the project's folder as its argument.
set -euo pipefail
rm -rf aar-x flat r
mkdir -p aar-x flat r classes
packages=
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "aar-x/$name"
  if [ -f "aar-x/$name/classes.jar" ]; then unzip -q -o "aar-x/$name/classes.jar" -d classes; fi
  if [ -d "aar-x/$name/res" ]; then aapt2 compile --dir "aar-x/$name/res" -o "flat/$name.zip"; fi
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar-x/$name/AndroidManifest.xml")
done
aapt2 link --auto-add-overlay --non-final-ids -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$1/src/main/AndroidManifest.xml" $(for flat in flat/*.zip; do echo "-R $flat"; done) \
  --java r --extra-packages "${packages#:}" -o r/resources.apk
javac -nowarn -d classes $(find r -name R.java)
