#!/usr/bin/env bash
# Starts the backend stand-in (http :80, https :443) unless it already answers: bash stubs/server/start.sh
# Builds the module first when needed; logs to stubs/server/target/server.log.
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
JAR="$DIR/target/server-1.0.jar"

answers() {
    (exec 3<>/dev/tcp/127.0.0.1/80 && printf 'GET /api/company/get_all HTTP/1.0\r\nHost: dashboard.example\r\n\r\n' >&3 \
        && read -r -t 2 line <&3 && while read -r -t 2 _ <&3; do :; done; [[ $line == HTTP/* ]]) 2>/dev/null
}

answers && exit 0
if [[ ! -f $JAR || ! -d $DIR/target/lib || -n $(find "$DIR/src" "$DIR/pom.xml" -newer "$JAR" -print -quit) ]]; then
    mkdir -p "$DIR/target"
    mvn -q -B -f "$DIR/pom.xml" package -DskipTests > "$DIR/target/build.log" 2>&1 || { cat "$DIR/target/build.log" >&2; exit 1; }
fi
nohup java -jar "$JAR" "$DIR/server.p12" > "$DIR/target/server.log" 2>&1 &
PID=$!
for _ in $(seq 120); do
    answers && exit 0
    kill -0 $PID 2>/dev/null || break
    sleep 0.5
done
echo "backend stand-in did not start; see $DIR/target/server.log" >&2
cat "$DIR/target/server.log" >&2
exit 1
