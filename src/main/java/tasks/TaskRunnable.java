/*
 * Runs a Callable and passes its value to a TaskCompletionSource, or passes any Exception it
 * throws to setException instead. Errors are not caught.
 */
package tasks;

import java.util.concurrent.Callable;

import app.task2.TaskCompletionSource;

public final class TaskRunnable implements Runnable {
    public final TaskCompletionSource listener;
    public final Callable callable;

    public TaskRunnable(TaskCompletionSource listener, Callable callable) {
        this.listener = listener;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            listener.setResult(this.callable.call());
        } catch (Exception e) {
            listener.setException(e);
        }
    }
}
