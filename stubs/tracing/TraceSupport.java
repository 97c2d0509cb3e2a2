// Stand-in for androidx.tracing: whether system tracing is on.
package tracing;

import android.os.Trace;

public final class TraceSupport {
    public static boolean isEnabled() {
        // Calls android.os.Trace.isEnabled directly, which exists only from API 29;
        // androidx.tracing also handles older levels.
        return Trace.isEnabled();
    }
}
