package loader;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

/**
 * One media store query: the pictures whose path matches the first argument and whose size is
 * over the second, both bound as parameters.
 */
public final class CursorRequest {
    public final Context context;
    public final Uri uri;
    public final String[] projection;
    /**
     * Values go in as bound arguments, never into the query text; LIKE lets the first argument
     * hold % patterns.
     */
    public final String selection = "_data LIKE ? AND _size > ?";
    public final String[] selectionArgs;
    /**
     * Null leaves the order to the provider's default.
     */
    public final String sortOrder = null;
    public final ContentObserver observer = new Observer();
    public CancellationSignal cancellationSignal;

    public CursorRequest(Context context, Uri uri, String[] projection, String[] selectionArgs) {
        this.context = context;
        this.uri = uri;
        this.projection = projection;
        this.selectionArgs = selectionArgs;
    }

    public static final class Observer extends ContentObserver {
        public Observer() {
            // Change callbacks arrive on the main thread.
            super(new Handler(Looper.getMainLooper()));
        }
    }
}
