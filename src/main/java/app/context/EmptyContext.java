package app.context;

import function.Operation;

import internal.Checks;

import java.io.Serializable;

/**
 * Context with no elements. plus returns its argument and fold returns the initial value, and
 * FoldOperator detects emptiness by comparing against this instance.
 */
public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    public final Element get(Key key) {
        Checks.checkParam(key, "key");
        return null;
    }

    public final Object fold(Object obj, Operation operation) {
        return obj;
    }

    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Checks.checkParam(coroutineContext, "context");
        return coroutineContext;
    }

    public final CoroutineContext minusKey(Key key) {
        Checks.checkParam(key, "key");
        return this;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
