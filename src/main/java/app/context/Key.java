package app.context;

/**
 * Names the place of an element in a context.
 */
public interface Key {
}
