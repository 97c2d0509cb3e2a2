// Stand-in for the Mobile Ads SDK's interstitial ad: load answers on the main looper with a plain ad or a network error; no real ad.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import ads.AdListenerAdapter;

import com.google.android.gms.internal.ads.Z9;

public abstract class AdLoader {
    public abstract void show(Activity activity);

    public static void load(Context context, String unitId, AdListenerAdapter request, e1.b_2 callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        Object outcome;
        // Any connected network yields an ad; the SDK requests one and may get no fill.
        if (network == null || !network.isConnected()) {
            outcome = new T0.j_2(2, "Network error: no connected network.");
        } else {
            outcome = new Z9(unitId);
        }
        new Handler(Looper.getMainLooper()).post(new Delivery(callback, outcome));
    }

    /** Hands the outcome of a load to its callback. */
    public static final class Delivery implements Runnable {
        public final e1.b_2 callback;
        public final Object outcome;

        public Delivery(e1.b_2 callback, Object outcome) {
            this.callback = callback;
            this.outcome = outcome;
        }

        @Override
        public void run() {
            if (outcome instanceof T0.j_2) {
                callback.b((T0.j_2) outcome);
            } else {
                callback.d(outcome);
            }
        }
    }
}
