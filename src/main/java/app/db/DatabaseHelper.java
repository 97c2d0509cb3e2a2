/*
 * A Closeable source of a writable Database, with a switch for write-ahead logging.
 */
package app.db;

import java.io.Closeable;

import sqlite.Database;

public interface DatabaseHelper extends Closeable {
    void setWriteAheadLoggingEnabled(boolean writeAheadLoggingEnabled);

    Database getWritableDatabase();
}
