/*
 * Endless consumer of TaskQueue that hands each head task to a one-thread executor, so tasks run
 * one at a time in queue order, and sleeps 500 ms when the queue is empty.
 */
package app.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.queue.TaskQueue;

public final class QueueDrainer implements Runnable {
    public ExecutorService executor;
    {
        executor = Executors.newFixedThreadPool(1);
    }
    @Override
    public final void run() {
        while (true) {
            TaskQueue queue = TaskQueue.INSTANCE;
            Runnable tk;
            synchronized (queue.tasks) {
                if (!queue.tasks.isEmpty()) {
                    tk = queue.tasks.removeFirst();
                } else {
                    tk = null;
                }
            }
            if (tk != null) {
                // Executing outside the lock lets producers keep adding meanwhile.
                executor.execute(tk);
            } else {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
