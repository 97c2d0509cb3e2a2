// Stand-in for Play services' continuation: once the source task completes, runs the work on the executor and completes result with its outcome.
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ContinuationListener implements Runnable {
    public final Executor executor;
    public final Callable<?> work;
    public final TaskImpl result;
    public final int kind;

    public ContinuationListener(Executor executor, Callable<?> work, TaskImpl result, int kind) {
        this.executor = executor;
        this.work = work;
        this.result = result;
        this.kind = kind;
    }

    public void onComplete() {
        try {
            executor.execute(this);
        } catch (RejectedExecutionException e) {
            result.complete(null, e);
        }
    }

    @Override
    public void run() {
        Object value;
        try {
            value = work.call();
        } catch (Exception e) {
            result.complete(null, e);
            return;
        }
        result.complete(value, null);
    }
}
