/*
 * Holds a task's result or exception and its pending completion listeners, all guarded by one
 * lock. Listeners added before completion are queued and later run by notifyListeners. Listeners
 * added after completion are called at once on the adding thread. A task counts as complete only
 * when it finished without an exception.
 */
package tasks;

import java.util.ArrayList;
import java.util.Iterator;

import app.task2.BackgroundExecutor;
import app.task2.CancellableCompletionListener;
import app.task2.OnCompleteListener;
import app.task2.Task;

public final class TaskImpl<TResult> extends Task<TResult> {
    public final Object lock;
    /**
     * This field and the ones below are read and written under lock.
     */
    public TResult result;
    public Exception exception;
    public ArrayList listeners;
    public boolean complete;

    public TaskImpl() {
        this.lock = new Object();
        this.listeners = new ArrayList();
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> onComplete) {
        addCompletionListener(new OnCompleteDispatcher<>(BackgroundExecutor.instance.mainExecutor, onComplete));
        return this;
    }

    public final Task<TResult> addCompletionListener(CancellableCompletionListener<TResult> completionListener) {
        boolean isComplete;
        synchronized (this.lock) {
            // Locking the same object again is reentrant and adds nothing.
            synchronized (this.lock) {
                isComplete = this.complete;
            }

            if (!isComplete) {
                this.listeners.add(completionListener);
            }
        }
        // Already finished: notify the new listener right away.
        if (isComplete) {
            // The call is made outside the lock, so a slow listener does not block other threads
            // that use the task.
            completionListener.onComplete(this);
        }
        return this;
    }

    @Override
    public final Exception getException() {
        Exception ex;
        synchronized (this.lock) {
            ex = this.exception;
        }

        return ex;
    }

    @Override
    public final TResult getResult() {
        TResult result;
        synchronized (this.lock) {
            final Exception ex = this.exception;
            // A failed task throws here, with the exception wrapped in a RuntimeException.
            if (ex != null) {
                throw new RuntimeException(ex);
            }

            result = this.result;
        }

        return result;
    }

    @Override
    public final boolean isComplete() {
        boolean isComplete;
        synchronized (this.lock) {
            // A failed task reports false, which the failure dispatcher and Tasks.await depend on.
            isComplete = this.complete && this.exception == null;
        }

        return isComplete;
    }

    /**
     * Runs each queued listener in order while holding the lock, then drops the list. If a
     * listener throws, the loop stops and the list is kept. complete must already be true when the
     * list is dropped, because any later add would go to the null list.
     */
    public final void notifyListeners() {
        synchronized (this.lock) {
            ArrayList listeners = this.listeners;
            Iterator iterator = listeners.iterator();

            do {
                if (!iterator.hasNext()) {
                    break;
                }

                final Object obj = iterator.next();
                final CancellableCompletionListener completionListener = (CancellableCompletionListener) obj;
                try {
                    completionListener.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            } while (true);

            this.listeners = null;
        }
    }

    /** The same notification under the name the completion source calls. */
    public final void flushListeners() {
        notifyListeners();
    }
}
