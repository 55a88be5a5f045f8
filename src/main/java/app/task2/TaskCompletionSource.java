/*
 * Producer side of a task that owns one TaskImpl and completes it with a result or an exception
 * under the task's lock, waking threads waiting on that lock and flushing listeners.
 */
package app.task2;

import tasks.TaskImpl;

public final class TaskCompletionSource<TResult> {
  public final TaskImpl<TResult> task = new TaskImpl<TResult>();

  // Completes the task only once; later calls are ignored.
  public final void setException(Exception exc) {
    TaskImpl<TResult> taskImpl = task;
    synchronized (taskImpl.lock) {
      if (!taskImpl.complete) {
        taskImpl.complete = true;
        taskImpl.exception = exc;
        taskImpl.lock.notifyAll();
        taskImpl.flushListeners();
      }
      return;
    }
  }

  /**
   * Follows the same once-only rule as setException: whichever runs first wins, and a null result
   * still marks completion.
   */
  public final void setResult(TResult result) {
    TaskImpl<TResult> taskImpl = task;
    synchronized (taskImpl.lock) {
      if (!taskImpl.complete) {
        taskImpl.complete = true;
        taskImpl.result = result;
        taskImpl.lock.notifyAll();
        taskImpl.flushListeners();
      }
      return;
    }
  }
}
