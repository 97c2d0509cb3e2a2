// Stand-in for the Mobile Ads SDK's interstitial binder: keeps the registered full-screen callback.
package Z0;

import android.os.RemoteException;

public final class J_2 {
    public s_2 callback;

    public void V2(s_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
