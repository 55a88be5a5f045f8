/*
 * Empty abstract base class with no members or behavior.
 */
package app.task2;

public abstract class TaskBase {}
