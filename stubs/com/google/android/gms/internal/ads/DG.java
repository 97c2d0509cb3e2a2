// Stand-in for a bundled media library's track factory: the selections for one track group.
package com.google.android.gms.internal.ads;

public interface DG {
    Vu e(int rendererIndex, De group, int[] support);
}
