/*
 * Signals a task's failure on an executor by counting down a Tasks.BlockingListener's latch. It
 * acts only when the task's isComplete is false, which with TaskImpl means the task ended with an
 * exception. The listener must be a BlockingListener, because it is cast to one.
 */
package tasks;

import java.util.concurrent.Executor;

import app.task2.CancellableCompletionListener;
import app.task2.Task;
import app.task2.TaskCallback;

public final class OnFailureDispatcher<TResult> implements CancellableCompletionListener<TResult> {
    public final Object lock = new Object();
    public TaskCallback listener;
    public Executor executor;

    public OnFailureDispatcher(Executor executor, TaskCallback listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        // After this, a queued delivery finds null and does nothing.
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        if (!task.isComplete()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (OnFailureDispatcher.this.lock) {
                        final TaskCallback failureListener = OnFailureDispatcher.this.listener;
                        if (failureListener != null) {
                            // The exception is read but not passed along; only the latch records
                            // the outcome.
                            task.getException();
                            ((Tasks.BlockingListener) failureListener).latch.countDown();
                        }
                    }
                }
            });
        }
    }
}
