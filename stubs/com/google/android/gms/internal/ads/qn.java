// Stand-in for an ads SDK startup job with reporting on: completes the task with the application context reports use.
package com.google.android.gms.internal.ads;

import android.content.Context;

import tasks.TaskSource;

public final class qn implements Runnable {
    public final int kind;
    public final Context context;
    public final TaskSource source;

    public qn(int kind, Context context, TaskSource source) {
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(context.getApplicationContext());
    }
}
