/*
 * Key type with one shared instance, which FoldOperator uses to find the Interceptor element.
 */
package app.context;

public final class ContextKey implements Key {
    public static final ContextKey instance = new ContextKey();
}
