/*
 * Generic marker interface, typed by result, that declares no methods.
 */
package app.task2;

public interface TaskProvider<TResult> {}
