// Stand-in for the Mobile Ads SDK's flag loader: puts each flag's default into the flag store.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsclient.AdsSettings;

public final class z7 {
    public static final v7 ha = new v7("init_off_calling_thread", Boolean.FALSE);

    public static void a(Context context) {
        AdsSettings.values.flags.putIfAbsent(ha, ha.defaultValue);
    }
}
