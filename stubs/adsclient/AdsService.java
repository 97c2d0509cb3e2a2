// Stand-in for the Mobile Ads SDK's remote ads service: keeps what it is given (no remote side here).
package adsclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ia;

public final class AdsService {
    public InitCallback initCallback;
    public Ia requestConfig;

    public void setInitCallback(InitCallback callback) throws RemoteException {
        this.initCallback = callback;
    }

    public void setRequestConfig(Ia config) throws RemoteException {
        this.requestConfig = config;
    }
}
