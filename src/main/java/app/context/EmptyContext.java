/*
 * Context with no elements, shared as one instance. Lookups give null, fold returns the initial
 * value unchanged, plus returns the other context, and minusKey returns this context.
 */
package app.context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    public final Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    public final Object fold(Object obj, Function2 operation) {
        return obj;
    }

    /**
     * Adding anything to the empty context gives the other context itself, with no wrapper.
     */
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return coroutineContext;
    }

    /**
     * Returning this same instance lets FoldOperator detect an empty result by reference
     * comparison.
     */
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
