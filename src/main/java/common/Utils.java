package common;

import app.context.CoroutineContext;
import app.context.Element;
import app.context.EmptyContext;
import app.context.FoldOperator;
import app.context.Key;

import java.text.DecimalFormat;

public final class Utils {
    public static final String[] sizeUnits = {"byte", "KB", "MB", "GB", "TB"};

    /**
     * For example 1536 gives "1.5 KB"; 0 gives "0 byte".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 byte";
        }
        // The largest power of 1024 that fits: for 1536 the log ratio is about 1.06, so group 1,
        // KB.
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + sizeUnits[group];
    }

    public static Element get(Element element, Key key) {
        // Matched by equals on the key; a miss gives null.
        return element.getKey().equals(key) ? element : null;
    }

    public static CoroutineContext minusKey(Element element, Key key) {
        // Removing its own key leaves the empty context; any other key leaves the element
        // unchanged.
        return element.getKey().equals(key) ? EmptyContext.instance : element;
    }

    /**
     * The other context's elements are merged in one by one, so an element with the same key
     * replaces the one already held.
     */
    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        // Adding the empty context returns the same instance.
        if (other == EmptyContext.instance) {
            return context;
        }
        return (CoroutineContext) other.fold(context, FoldOperator.merger);
    }
}
