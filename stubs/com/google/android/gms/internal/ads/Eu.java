// Stand-in for a bundled list library's factory: the first count items as an immutable list.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class Eu {
    public static Vu l(int count, Object[] items) {
        return new Vu(Arrays.copyOf(items, count));
    }
}
