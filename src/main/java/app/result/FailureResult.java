/*
 * An immutable wrapper that marks a failed result by holding its Throwable;
 * Outcome.exceptionOrNull recognises it by its type.
 */
package app.result;

import java.io.Serializable;
import java.util.Objects;

public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    public final boolean equals(Object object) {
        // Two failures are equal when their exceptions match by Objects.equals, so two null
        // exceptions also count as equal.
        if (object instanceof FailureResult && Objects.equals(exception, ((FailureResult) object).exception)) {
            return true;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + exception + ')';
    }
}
