// Stand-in for Play services' task completion source: completes its task once.
package tasks;

public final class TaskSource {
    public final TaskImpl task = new TaskImpl();

    public void setResult(Object result) {
        if (!task.complete(result, null)) {
            // Plain IllegalStateException here; Play services throws its
            // DuplicateTaskCompletionException subclass instead.
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception exception) {
        if (!task.complete(null, exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
