/*
 * Reads a finished task's result without waiting, and provides a latch listener that the success
 * and failure dispatchers each count down once.
 */
package tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import app.task2.Task;
import app.task2.TaskCallback;
import app.task2.TaskProvider;

public final class Tasks {
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        // An unfinished or failed task throws ExecutionException wrapping getException, which is
        // null while the task is unfinished.
        if (!task.isComplete()) {
            throw new ExecutionException(task.getException());
        }

        return task.getResult();
    }

    public static final class BlockingListener<TResult>
            implements TaskCallback, TaskProvider<TResult> {
        public final CountDownLatch latch;

        public BlockingListener() {
            // A count of one, so the first countDown releases any waiter.
            this.latch = new CountDownLatch(1);
        }
    }
}
