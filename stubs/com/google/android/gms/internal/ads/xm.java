// Stand-in for an ads SDK startup job with reporting off: completes the task with nothing to use.
package com.google.android.gms.internal.ads;

import tasks.TaskSource;

public final class xm implements Runnable {
    public final TaskSource source;
    public final int kind;

    public xm(TaskSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.setResult(null);
    }
}
