/*
 * Empty marker interface that declares no methods.
 */
package app.task2;

public interface TaskCallback {}
