// Stand-in for the Mobile Ads SDK's touch signal collector: b keeps the last touch it was given.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public final class L4 {
    public final Signals b = new Signals();

    public static final class Signals {
        public MotionEvent last;
        public int count;

        public void a(MotionEvent event) {
            last = MotionEvent.obtain(event);
            count++;
        }
    }
}
