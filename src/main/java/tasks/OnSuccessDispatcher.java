/*
 * Signals a task's success on an executor by counting down a Tasks.BlockingListener's latch. It
 * acts only when isComplete is true, which means the task finished without an exception. The
 * listener must be a BlockingListener, because it is cast to one.
 */
package tasks;

import java.util.concurrent.Executor;

import app.task2.CancellableCompletionListener;
import app.task2.Task;
import app.task2.TaskProvider;

public final class OnSuccessDispatcher<TResult> implements CancellableCompletionListener<TResult> {
    public final Object lock = new Object();
    public TaskProvider<TResult> listener;
    public Executor executor;

    public OnSuccessDispatcher(Executor executor, TaskProvider<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        // After this, a queued delivery finds null and skips the countdown.
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        if (task.isComplete()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (OnSuccessDispatcher.this.lock) {
                        final TaskProvider<TResult> successListener = OnSuccessDispatcher.this.listener;
                        if (successListener != null) {
                            // The result is fetched and dropped, so the waiting side has to read
                            // it from the task.
                            task.getResult();
                            ((Tasks.BlockingListener) successListener).latch.countDown();
                        }
                    }
                }
            });
        }
    }
}
