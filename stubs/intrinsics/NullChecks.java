// Stand-in for Kotlin's check of a platform value that must not be null.
package intrinsics;

public final class NullChecks {
    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
