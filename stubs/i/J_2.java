// Stand-in for appcompat's list popup: the popup window, its handler and the runnable a long press schedules.
package i;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public final class J_2 {
    public PopupWindow A_3;
    public Handler w = new Handler(Looper.getMainLooper());
    public Runnable s;
}
