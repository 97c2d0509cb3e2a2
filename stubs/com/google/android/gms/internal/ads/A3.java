// Stand-in for an ads SDK executor: runs work by posting it to a handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class A3 implements Executor {
    public final Handler handler;
    public final int kind;

    public A3(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable work) {
        if (!handler.post(work)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
