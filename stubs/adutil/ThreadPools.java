// Stand-in for the Mobile Ads SDK's executors: kind 0 runs on a background thread, kind 1 posts to the main looper.
package adutil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadPools implements Executor {
    public static final Executor backgroundExecutor = new ThreadPools(0);
    public static final Executor uiExecutor = new ThreadPools(1);
    public final int kind;

    public ThreadPools(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable work) {
        if (kind == 1) {
            new Handler(Looper.getMainLooper()).post(work);
            return;
        }
        // A daemon thread, so it never keeps the process alive.
        Thread thread = new Thread(work, "ads-background");
        thread.setDaemon(true);
        thread.start();
    }
}
