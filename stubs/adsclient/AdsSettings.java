// Stand-in for the Mobile Ads SDK's flag values: one store of flag values by key.
package adsclient;

import com.google.android.gms.internal.ads.v7;

import java.util.concurrent.ConcurrentHashMap;

public final class AdsSettings {
    public static final AdsSettings values = new AdsSettings();
    public final ConcurrentHashMap<v7, Object> flags = new ConcurrentHashMap<>();
}
