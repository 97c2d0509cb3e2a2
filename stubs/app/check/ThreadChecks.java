// Stand-in for the Mobile Ads SDK's thread check.
package app.check;

import android.os.Looper;

public final class ThreadChecks {
    public static void requireMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
