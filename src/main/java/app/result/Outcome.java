/*
 * Reads a result value: a FailureResult gives its exception, and any other value, null included,
 * gives null.
 */
package app.result;

import java.io.Serializable;

public abstract class Outcome implements Serializable {
    public static final Throwable exceptionOrNull(Object result) {
        Throwable exception;
        if (result instanceof FailureResult) {
            exception = ((FailureResult) result).exception;
        } else {
            exception = null;
        }

        return exception;
    }
}
