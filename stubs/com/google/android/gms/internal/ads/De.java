// Stand-in for a bundled media library's track group: a is the number of tracks.
package com.google.android.gms.internal.ads;

public final class De {
    public final int a;

    public De(int a) {
        this.a = a;
    }
}
