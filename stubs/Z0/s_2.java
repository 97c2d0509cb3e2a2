// Stand-in for the Mobile Ads SDK's full-screen callback wrapper: holds the listener it reports to.
package Z0;

import app.ads.AdListenerBase;

public final class s_2 {
    public final AdListenerBase listener;

    public s_2(AdListenerBase listener) {
        this.listener = listener;
    }
}
