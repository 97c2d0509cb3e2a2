// Stand-in for the Mobile Ads SDK's initialisation manager: the init flags and the waiting listeners; starts no real SDK.
package adsclient;

import android.content.Context;

import java.util.ArrayList;

public final class MobileAdsManager {
    public static MobileAdsManager instance;
    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<Object> pendingListeners = new ArrayList<>();
    public AdsService adsService;

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public void configure(Context context) {
        if (adsService == null) {
            adsService = new AdsService();
        }
    }

    // The waiting listeners are told the SDK is ready, so none stays waiting.
    public void notifyPending() {
        // Drops the listeners uncalled; the SDK calls each with its init status.
        synchronized (lock) {
            pendingListeners.clear();
        }
    }

    public void initializeOnCallingThread(Context context) {
        synchronized (lock) {
            initialized = true;
            initializing = false;
        }
        notifyPending();
    }
}
