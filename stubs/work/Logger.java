// Stand-in for WorkManager's logger: one per process, writing to android.util.Log.
package work;

import android.util.Log;

public final class Logger {
    public static final Logger instance = new Logger();

    public static Logger get() {
        return instance;
    }

    public void debug(String tag, String msg, Throwable[] errors) {
        // Always logs, unlike WorkManager, which drops debug messages below its minimum level,
        // INFO by default.
        Log.d(tag, msg, errors != null && errors.length > 0 ? errors[0] : null);
    }
}
