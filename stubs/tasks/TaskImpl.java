// Stand-in for Play services' task: completes once with a result or an exception, then runs its waiting listeners.
package tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskImpl {
    public final List<ContinuationListener> listeners = Collections.synchronizedList(new ArrayList<ContinuationListener>());
    public volatile boolean complete;
    public Object result;
    public Exception exception;

    // False when the task was already complete.
    public boolean complete(Object result, Exception exception) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.result = result;
            this.exception = exception;
            complete = true;
        }
        flushIfComplete();
        return true;
    }

    // Each listener is taken off the list before it runs, so it runs once.
    public void flushIfComplete() {
        if (!complete) {
            return;
        }
        ContinuationListener[] waiting;
        synchronized (listeners) {
            waiting = listeners.toArray(new ContinuationListener[0]);
            listeners.clear();
        }
        for (ContinuationListener listener : waiting) {
            listener.onComplete();
        }
    }
}
