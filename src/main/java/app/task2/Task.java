/*
 * Abstract asynchronous result: completion flag, result or exception, and completion listeners.
 */
package app.task2;

public abstract class Task<TResult> {
  public abstract boolean isComplete();

  public abstract TResult getResult();

  public abstract Exception getException();

  public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> onCompleteListener);
}
