// Stand-in for a bundled media library's spatializer listener: tells the track selector the spatializer changed.
package com.google.android.gms.internal.ads;

import android.media.Spatializer;

public final class BG implements Spatializer.OnSpatializerStateChangedListener {
    public final GG selector;

    public BG(GG selector) {
        this.selector = selector;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        selector.onSpatializerChanged();
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        selector.onSpatializerChanged();
    }
}
