/*
 * A Callback that only carries a string: onEvent does nothing and getText returns value. kind
 * records which constructor built it: 0 for a plain string, 1 for a string fetched from a
 * RemoteStringSource, 2 for an empty holder.
 */
package app.db;

import remote.RemoteStringSource;

import android.os.RemoteException;

import adutil.Logger;

import sqlite.Database;

public final class RemoteStringHolder implements Callback {
    public final int kind;
    public String value;

    public RemoteStringHolder(String value) {
        kind = 0;
        this.value = value;
    }

    public RemoteStringHolder() {
        kind = 2;
    }

    @Override
    public void onEvent(Database database) {
    }

    @Override
    public String getText() {
        return value;
    }

    @Override
    public String toString() {
        // Only a holder filled from a remote source prints its value; the other kinds print
        // Object's default text.
        switch (this.kind) {
            case 1:
                return value;
            default:
                return super.toString();
        }
    }

    public RemoteStringHolder(RemoteStringSource source) {
        kind = 1;
        try {
            value = source.fetchString();
        } catch (RemoteException e) {
            // A failed fetch is logged and leaves value null, so getText and toString then give
            // null.
            Logger.error("", e);
            value = null;
        }
    }
}
