/*
 * Receives the outcome of an ad load for ActivityMainLauncher. A failure clears the static
 * sharedHelper, and a success stores the ad there, then hooks an AdEventRelay built on this host
 * into the ad's binder. Other code can therefore read sharedHelper as null when no loaded ad is
 * held.
 */
package app.editing;

import Z0.J_2;

import android.os.RemoteException;

import com.fenrevel.imagepixeleffect.ActivityMainLauncher;
import com.google.android.gms.internal.ads.Z9;

public final class AdLoadHost extends e1.b_2 {
    public final ActivityMainLauncher activity;

    public AdLoadHost(ActivityMainLauncher activity) {
        this.activity = activity;
    }

    @Override
    public final void b(T0.j_2 error) {
        ActivityMainLauncher.sharedHelper = null;
    }

    @Override
    public final void d(Object helper) {
        // The ad is stored in the static field before the callback is registered, so it is held
        // even when the binder is null or the remote call fails.
        interstitial.AdLoader ad = ActivityMainLauncher.sharedHelper = (interstitial.AdLoader) helper;

        // registers the full-screen callback on the loaded ad
        AdEventRelay relay = new AdEventRelay(this);
        Z9 adImpl = (Z9) ad;
        try {
            J_2 binder = adImpl.c;
            if (binder != null) {
                // Without a binder, no callback is registered and the ad stays stored.
                binder.V2(new Z0.s_2(relay));
            }
        } catch (RemoteException e) {
            adutil.Logger.error("#007 Could not call remote method.", e);
        }
    }
}
