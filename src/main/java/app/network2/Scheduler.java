/*
 * Runs tasks on Workers supplied by subclasses through createWorker. scheduleDirect makes a fresh
 * Worker for each task, wraps the task in a ScheduledRunnable and schedules it with no delay. That
 * runnable disposes its Worker once the task ends, whether the task returns or throws. Disposing
 * the returned handle early disposes the same Worker.
 */
package app.network2;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;

import schedulers.ExecutorWorker;

public abstract class Scheduler {
    public abstract Worker createWorker();

    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());
    }

    /**
     * Ties one task to the Worker that runs it. runner is non-null only while run is executing,
     * which lets dispose tell whether it is being called from inside the task.
     */
    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final Worker worker;
        public final Runnable task;
        public Thread runner;

        public ScheduledRunnable(Runnable run, Worker w) {
            this.task = run;
            this.worker = w;
        }

        @Override
        public final void run() {
            this.runner = Thread.currentThread();
            try {
                this.task.run();
            } finally {
                // The finally block disposes the Worker even when the task throws, and clearing
                // runner afterwards makes any later dispose take the full worker.dispose path.
                dispose();
                this.runner = null;
            }
        }

        @Override
        public final void dispose() {
            // Only a call from the running thread on an ExecutorWorker takes the shortcut, and the
            // disposed flag makes the shutdown happen once; any other thread or Worker type calls
            // worker.dispose.
            if (this.runner == Thread.currentThread()) {
                Worker worker = this.worker;
                if (worker instanceof ExecutorWorker) {
                    // Disposing from the task's own thread only shuts the executor down
                    ExecutorWorker executorWorker = (ExecutorWorker) worker;
                    if (!executorWorker.disposed) {
                        executorWorker.disposed = true;
                        executorWorker.executor.shutdown();
                    }
                    return;
                }
            }
            this.worker.dispose();
        }
    }

    /**
     * Each call creates its own Worker, so tasks never share one. The returned ScheduledRunnable
     * is the handle that disposes it.
     */
    public Disposable scheduleDirect(Runnable run) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        Worker w = createWorker();
        ScheduledRunnable sr = new ScheduledRunnable(run, w);
        w.schedule(sr, 0L, unit);
        return sr;
    }

    public Disposable scheduleNow(Runnable run) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        // Behaves exactly like scheduleDirect: the task runs on a new Worker with zero delay.
        return scheduleDirect(run);
    }

    public abstract static class Worker implements Disposable {
        public final long now() {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            return unit.convert(System.currentTimeMillis(), unit);
        }

        public Disposable schedule(Runnable run) {
            // Convenience form that schedules with zero delay.
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);
    }
}
