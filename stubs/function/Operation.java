// Stand-in for Kotlin's two-argument function type, as a context fold uses it.
package function;

public interface Operation {
    Object fold(Object acc, Object item);
}
