// Stand-in for the Mobile Ads SDK's init settings: a and b are off, so init runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class Z7 {
    public static final Z7 a = new Z7(Boolean.FALSE);
    public static final Z7 b = new Z7(Boolean.FALSE);
    public Object value;

    public Z7(Object value) {
        this.value = value;
    }

    public Object t() {
        return value;
    }
}
