// Stand-in for the Mobile Ads SDK's loaded interstitial: show reports shown then dismissed; nothing is displayed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import Z0.J_2;
import Z0.s_2;

import interstitial.AdLoader;

public final class Z9 extends AdLoader {
    public final String unitId;
    public final J_2 c = new J_2();

    public Z9(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public void show(Activity activity) {
        s_2 callback = c.callback;
        if (callback != null) {
            // Dismissal follows at once here, not when the user closes the ad.
            callback.listener.onAdShown();
            callback.listener.onAdDismissed();
        }
    }
}
