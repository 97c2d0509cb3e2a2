// Stand-in for androidx.core's ContentResolver query that takes its cancellation signal.
package query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

public final class ContentQuery {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // Cancellation surfaces here as the platform's OperationCanceledException, whereas
        // androidx.core rethrows it as its own OperationCanceledException.
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }
}
