// Stand-in for a bundled media library's audio track entry: which track of which group, and how it was judged.
package com.google.android.gms.internal.ads;

public final class wG {
    public final int rendererIndex;
    public final De group;
    public final int trackIndex;
    public final AG parameters;
    public final int support;
    public final boolean enabled;
    public final uG check;

    public wG(int rendererIndex, De group, int trackIndex, AG parameters, int support, boolean enabled, uG check) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.enabled = enabled;
        this.check = check;
    }
}
