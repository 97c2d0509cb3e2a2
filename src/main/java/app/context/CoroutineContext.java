/*
 * Contract for a keyed set of elements, with lookup, folding, merging and key removal.
 */
package app.context;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    Element get(Key key);

    Object fold(Object obj, Function2 operation);

    CoroutineContext plus(CoroutineContext coroutineContext);

    CoroutineContext minusKey(Key key);
}
