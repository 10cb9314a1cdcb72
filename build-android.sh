#!/bin/bash
# Unpacks the AARs Maven copied into target/aar (and target/aar-test), puts their classes on the
# class path, and runs aapt once to make R for the app and every library package, and the resource
# APK that Robolectric reads. Also makes the TLS keystore of the server replacement (stubs/server).
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x
RES_ARGS=()
PKGS=()
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.unpacked" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    case "$aar" in
      $T/aar-test/*) dest=$T/test-classes ;;
      *) dest=$T/classes ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    touch "$dir/.unpacked"
  fi
  case "$aar" in $T/aar-test/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  ${EXTRA:+--extra-packages $EXTRA}

# TLS for the server replacement: one key for every host in stubs/server/hosts, trusted by the JVM
if [ ! -f $T/truststore.p12 ]; then
  SAN=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", (n++ ? "," : ""), $2}' stubs/server/hosts)
  keytool -genkeypair -keystore $T/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit \
    -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "SAN=$SAN,ip:127.0.0.1" >/dev/null 2>&1
  keytool -exportcert -keystore $T/server.p12 -storepass changeit -alias server -file $T/server.cer >/dev/null 2>&1
  keytool -importcert -noprompt -keystore $T/truststore.p12 -storetype PKCS12 -storepass changeit \
    -alias server -file $T/server.cer >/dev/null 2>&1
fi
