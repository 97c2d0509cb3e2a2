/*
 * Base class for a context element that acts as its own one-entry context. It stores its key, and
 * fold applies the operation once to itself. Lookup, combining and key removal are handed to Utils
 * helpers.
 */
package app.context;

import kotlin.jvm.functions.Function2;

import common.Utils;

public abstract class ContextElement implements Element {
    public final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    public Element get(Key key) {
        return Utils.get(this, key);
    }

    public final Object fold(Object obj, Function2 operation) {
        return operation.invoke(obj, this);
    }

    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return Utils.plus(this, coroutineContext);
    }

    public CoroutineContext minusKey(Key key) {
        return Utils.minusKey(this, key);
    }

    public final Key getKey() {
        return this.key;
    }
}
