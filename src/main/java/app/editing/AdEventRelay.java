/*
 * Relays ad lifecycle callbacks in one of two modes, fixed by which constructor was used. Mode 0
 * wraps an AdLoadHost. When its ad is dismissed it clears ActivityMainLauncher.sharedHelper and
 * starts loading the next interstitial for the same activity, and invalidation only clears the
 * helper. Mode 1 wraps a mediation listener: after a main-thread check it forwards dismissal and
 * showing to the fr object it holds, logging any RemoteException instead of throwing.
 */
package app.editing;

import android.content.Context;
import android.os.RemoteException;

import ads.AdListenerAdapter;
import app.ads.AdListenerBase;
import app.check.ThreadChecks;
import interstitial.AdLoader;
import adutil.Logger;
import app.mediation.AdMediatorListener;
import adrequest.AdRequestConfig;
import com.fenrevel.imagepixeleffect.ActivityMainLauncher;
import com.fenrevel.imagepixeleffect.R;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Pa;
import com.google.android.gms.internal.ads.fr;

public final class AdEventRelay extends AdListenerBase {
    /**
     * Set to 0 by the AdLoadHost constructor and to 1 by the adapter constructor; every callback
     * switches on it.
     */
    public final int mode;
    /**
     * Holds either an AdLoadHost or an fr, depending on mode; each callback casts it to the type
     * its mode expects, so a mismatched pair throws ClassCastException.
     */
    public final Object target;
    public AdEventRelay(AdLoadHost target) {
        super();
        mode = 0;
        this.target = target;
    }

    public AdEventRelay(AbstractAdViewAdapter adapter, AdMediatorListener listener) {
        super();
        mode = 1;
        target = listener;
    }

    @Override
    public final void onAdDismissed() {
        switch (mode) {
            case 0:
                // Drop the shown ad and load the next one
                ActivityMainLauncher.sharedHelper = null;
                ActivityMainLauncher activity = ((AdLoadHost) target).activity;
                Context context = activity.getApplicationContext();
                String unit_id = activity.getString(R.string.interstitial_id);
                AdRequestConfig request = new AdRequestConfig(2);
                // The load uses the application context and the unit id read from resources, and
                // hands the result to a new AdLoadHost wrapping the same activity.
                AdLoader.load(context, unit_id, new AdListenerAdapter(request), new AdLoadHost(activity));
                break;
            default:
                fr eventForwarder = (fr) target;
                ThreadChecks.requireMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAdClosed.");
                try {
                    ((Pa) eventForwarder.g).c();
                } catch (RemoteException e) {
                    Logger.error("#007 Could not call remote method.", e);
                }
                break;
        }
    }

    @Override
    public void onAdInvalidated() {
        switch (mode) {
            case 0:
                ActivityMainLauncher.sharedHelper = null;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAdShown() {
        switch (mode) {
            case 0:
                break;
            default:
                fr eventForwarder = (fr) target;
                ThreadChecks.requireMainThread("#008 Must be called on the main UI thread.");
                Logger.debug("Adapter called onAdOpened.");
                try {
                    ((Pa) eventForwarder.g).p();
                } catch (RemoteException e) {
                    Logger.error("#007 Could not call remote method.", e);
                }
                break;
        }
    }
}
