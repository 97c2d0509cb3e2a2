// Stand-in for a bundled media library's track check: the selector it asks.
package com.google.android.gms.internal.ads;

public final class uG {
    public final GG selector;

    public uG(GG selector) {
        this.selector = selector;
    }
}
