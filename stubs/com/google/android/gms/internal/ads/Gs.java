// Stand-in for an ads SDK work item chained when reporting is off: reports nothing, its result is null.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public final class Gs implements Callable<Object> {
    public final int kind;

    public Gs(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}
