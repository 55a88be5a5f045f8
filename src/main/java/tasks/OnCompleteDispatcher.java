/*
 * Passes a task's completion to a listener on a given executor and lets the listener be detached.
 * The listener is read and called under one lock, so cancel waits for a callback that is running.
 * Once cancel returns, later deliveries skip the call.
 */
package tasks;

import java.util.concurrent.Executor;

import app.task2.CancellableCompletionListener;
import app.task2.OnCompleteListener;
import app.task2.Task;

public final class OnCompleteDispatcher<TResult> implements CancellableCompletionListener<TResult> {
    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;
    public Executor executor;

    public OnCompleteDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Fires on every completion, success or failure, unlike the success and failure
        // dispatchers.
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (OnCompleteDispatcher.this.lock) {
                    final OnCompleteListener<TResult> completeListener = OnCompleteDispatcher.this.listener;
                    if (completeListener != null) {
                        completeListener.onComplete(task);
                    }
                }
            }
        });
    }
}
