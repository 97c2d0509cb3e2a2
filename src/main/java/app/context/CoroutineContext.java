package app.context;

import function.Operation;

/**
 * Keyed collection of elements; as EmptyContext shows, get returns null when the key is absent.
 */
public interface CoroutineContext {
    Element get(Key key);

    Object fold(Object obj, Operation operation);

    CoroutineContext plus(CoroutineContext coroutineContext);

    CoroutineContext minusKey(Key key);
}
