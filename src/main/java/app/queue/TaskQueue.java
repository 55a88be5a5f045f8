/*
 * Process-wide FIFO of Runnables; the shown users lock tasks around each add or removal.
 */
package app.queue;

import java.util.LinkedList;

public final class TaskQueue {
    public static final TaskQueue INSTANCE = new TaskQueue();
    public final LinkedList<Runnable> tasks = new LinkedList<>();
}
