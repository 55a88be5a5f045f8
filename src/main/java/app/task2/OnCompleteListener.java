/*
 * Callback invoked with a task once that task has completed.
 */
package app.task2;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
