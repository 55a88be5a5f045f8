/*
 * Callback contract for a task's completion that can also be cancelled.
 */
package app.task2;

public interface CancellableCompletionListener<TResult> {
  void cancel();

  void onComplete(Task<TResult> task);
}
