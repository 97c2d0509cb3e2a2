// Stand-in for Glide's argument check.
package util;

public final class Util {
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
