/*
 * Interface for objects that take a Database in onEvent and supply a string through getText.
 */
package app.db;

import sqlite.Database;

public interface Callback {
    void onEvent(Database database);
    String getText();
}
