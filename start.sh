#!/usr/bin/env bash
# Starts an app as a launcher would, under Robolectric, with the backend stand-in:
#   bash start.sh claimmate          or   bash start.sh ladderassistinspector
# Prints the activity that shows and saves its screen to <app>/target/start/screen.png.
set -e
cd "$(dirname "$0")"
app=${1:?usage: bash start.sh claimmate|ladderassistinspector}
bash stubs/server/start.sh
mvn -q -B -pl "$app" -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
