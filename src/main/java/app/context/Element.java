package app.context;

/**
 * A context that holds only itself, found under its key.
 */
public interface Element extends CoroutineContext {
    /**
     * The key a lookup is compared against to find this element.
     */
    Key getKey();
}
