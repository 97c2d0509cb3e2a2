// Stand-in for Kotlin's parameter null check.
package internal;

public final class Checks {
    public static void checkParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
