// Stand-in for a bundled list library's growth rule: about one and a half times, at least the minimum.
package com.google.android.gms.internal.ads;

public final class yu {
    public static int d(int oldCapacity, int minCapacity) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        // Guava rounds a short capacity up to a power of two; not here.
        if (capacity < minCapacity) {
            capacity = minCapacity;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
