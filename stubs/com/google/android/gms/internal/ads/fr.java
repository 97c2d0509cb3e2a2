// Stand-in for the Mobile Ads SDK's mediation event forwarder: holds the remote listener in g.
package com.google.android.gms.internal.ads;

import app.mediation.AdMediatorListener;

public final class fr implements AdMediatorListener {
    public final Pa g;

    public fr(Pa g) {
        this.g = g;
    }
}
