// Stand-in for androidx.core's cancellation signal: it wraps the platform's.
package signal;

import android.os.CancellationSignal;

public final class ColorChangeListener {
    public final CancellationSignal signal = new CancellationSignal();

    public void cancel() {
        signal.cancel();
    }

    public boolean isCanceled() {
        return signal.isCanceled();
    }
}
