/*
 * Static helpers that run work on the shared background pool and block until a task completes.
 * call wraps a Callable in a TaskRunnable on the pool and returns a fresh completion source's
 * task. await blocks a non-main thread until completion, then defers to tasks.Tasks.await to
 * unwrap the outcome.
 */
package app.task2;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import tasks.OnFailureDispatcher;
import tasks.OnSuccessDispatcher;
import tasks.TaskImpl;
import tasks.TaskRunnable;

public final class Tasks {
  public static tasks.Tasks instance = new tasks.Tasks();

  /**
   * Refuses the main looper, since blocking there would stall the UI thread.
   */
  public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("await must not be called on the UI thread");
    } else {
      // Any Task that is not a TaskImpl fails here with ClassCastException.
      TaskImpl<TResult> taskImpl = (TaskImpl<TResult>) task;
      boolean complete;
      // Reads the flag under the lock so a completion on another thread is seen.
      synchronized (taskImpl.lock) {
        complete = taskImpl.complete;
      }

      if (complete) {
        return tasks.Tasks.await(task);
      } else {
        tasks.Tasks.BlockingListener<TResult> blockingListener = new tasks.Tasks.BlockingListener<>();
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.instance;
        // Both dispatchers share one BlockingListener whose latch is awaited below, so either
        // outcome can end the wait.
        taskImpl.addCompletionListener(new OnSuccessDispatcher<TResult>(backgroundExecutor.mainExecutor, blockingListener));
        taskImpl.addCompletionListener(new OnFailureDispatcher<TResult>(backgroundExecutor.mainExecutor, blockingListener));
        blockingListener.latch.await();
        return tasks.Tasks.await(task);
      }

    }
  }

  public static <TResult> Task<TResult> call(final Callable<TResult> callback) {

    BackgroundExecutor backgroundExecutor = BackgroundExecutor.instance;
    ThreadPoolExecutor executor = backgroundExecutor.executor;
    final TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<TResult>();
    try {
      executor.execute(new TaskRunnable(taskCompletionSource, callback));
    } catch (Exception exc) {
      taskCompletionSource.setException(exc);
    }
    return taskCompletionSource.task;
  }
}
