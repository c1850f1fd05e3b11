#!/bin/sh
# Stand-in backend (stubs/server): makes, at build time, a small CA and a TLS certificate signed by it for
# the app's hosts, into $1: server.p12 (key + chain, for the server) and truststore.p12 (the CA, for the app).
# $2: the JDK's home (its keytool).
set -e
d="$1"; p=changeit; kt="${2:+$2/bin/}keytool"; [ -f "$d/truststore.p12" ] && exit 0
mkdir -p "$d"; cd "$d"; rm -f ca.p12 server.p12
k() { "$kt" -storetype PKCS12 -storepass $p "$@" >/dev/null 2>&1; }
k -genkeypair -keystore ca.p12 -alias ca -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=Stand-in Backend CA" -ext bc:c
k -exportcert -keystore ca.p12 -alias ca -rfc -file ca.pem
k -genkeypair -keystore server.p12 -alias server -keyalg RSA -keysize 2048 -validity 825 -dname "CN=api.prod.lender.example"
k -certreq -keystore server.p12 -alias server -file server.csr
k -gencert -keystore ca.p12 -alias ca -infile server.csr -outfile server.pem -rfc -validity 825 \
  -ext san=dns:api.prod.lender.example,dns:api.prod.auth.lender.example,dns:api.ipify.org,dns:checkip.amazonaws.com \
  -ext ku:c=digitalSignature,keyEncipherment -ext eku=serverAuth
k -importcert -keystore server.p12 -alias ca -file ca.pem -noprompt
k -importcert -keystore server.p12 -alias server -file server.pem
k -importcert -keystore truststore.p12 -alias ca -file ca.pem -noprompt
