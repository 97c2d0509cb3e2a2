package app.context;

/**
 * The element kept under ContextKey.instance; FoldOperator keeps it in one fixed place.
 */
public interface Interceptor extends Element {
}
