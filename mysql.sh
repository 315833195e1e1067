#!/usr/bin/env bash
# Installs and starts MariaDB with the database and user of the default settings.
set -e
command -v mariadbd >/dev/null || { apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -yq mariadb-server; }
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS coins; CREATE USER IF NOT EXISTS 'coins'@'localhost' IDENTIFIED BY 'coins'; GRANT ALL ON coins.* TO 'coins'@'localhost';"
