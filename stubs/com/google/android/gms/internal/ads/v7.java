// Stand-in for the Mobile Ads SDK's flag key: a name and its default value.
package com.google.android.gms.internal.ads;

public final class v7 {
    public final String key;
    public final Object defaultValue;

    public v7(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
