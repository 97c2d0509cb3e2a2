// Stand-in for the Mobile Ads SDK's init job: initializes the manager on the thread that runs it.
package adsclient;

import android.content.Context;

public final class InitializeTask implements Runnable {
    public final MobileAdsManager manager;
    public final Context context;
    public final int kind;

    public InitializeTask(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
