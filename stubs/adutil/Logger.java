// Stand-in for the Mobile Ads SDK's log helper: writes to android.util.Log.
package adutil;

import android.util.Log;

public final class Logger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
