package adpolicy;

import android.content.Context;

import common.AppUtils;

import purchase.PurchaseManager;

/**
 * Counts screen openings for the interstitial; a banner ad is asked for only while nothing is
 * purchased and a network is there.
 */
public final class AdPolicy {
    public static int imageAdCounter;
    public static int videoAdCounter;

    /**
     * True only while the stored "purchaseFlag" is false and a connected network exists; an unset
     * flag counts as false.
     */
    public static boolean shouldShowAd(Context context) {
        return !PurchaseManager.getInstance(context).sharedPreferences.getBoolean("purchaseFlag", false)
                && AppUtils.isNetworkAvailable(context);
    }
}
