// Stand-in for a bundled media library's format: mime type, channel count and sample rate (-1 when unknown).
package com.google.android.gms.internal.ads;

public final class z0_2 {
    public String m;
    public int z = -1;
    public int A = -1;
}
