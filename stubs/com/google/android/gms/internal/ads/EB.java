// Stand-in for a bundled media library's audio attributes: a() gives the platform AudioAttributes in g.
package com.google.android.gms.internal.ads;

import android.media.AudioAttributes;

public final class EB {
    public AudioAttributes g;

    public EB a() {
        if (g == null) {
            g = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build();
        }
        return this;
    }
}
