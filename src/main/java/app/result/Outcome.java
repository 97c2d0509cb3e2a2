package app.result;

import java.io.Serializable;

public abstract class Outcome implements Serializable {
    /**
     * Returns the wrapped exception for a FailureResult and null for any other value, including
     * null.
     */
    public static final Throwable exceptionOrNull(Object $this$exceptionOrNull) {
        Throwable exception;
        if ($this$exceptionOrNull instanceof FailureResult) {
            exception = ((FailureResult) $this$exceptionOrNull).exception;
        } else {
            exception = null;
        }

        return exception;
    }
}
