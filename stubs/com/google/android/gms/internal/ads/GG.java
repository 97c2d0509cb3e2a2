// Stand-in for a bundled media library's track selector: counts spatializer changes, each of which invalidates its selections.
package com.google.android.gms.internal.ads;

public class GG {
    public int invalidations;

    public synchronized void onSpatializerChanged() {
        invalidations++;
    }
}
