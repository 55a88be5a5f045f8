/*
 * Holds a shared instance with a main-thread executor, plus pool sizes derived from the processor
 * count.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final int corePoolSize;
    public static final int maxPoolSize;
    public static final TaskExecutors instance;
    public final MainThreadExecutor mainThreadExecutor;

    static {
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 4 processors, the core size is 5 and the maximum is 9.
        corePoolSize = availableProcessors + 1;
        maxPoolSize = availableProcessors * 2 + 1;
        instance = new TaskExecutors();
    }

    public TaskExecutors() {
        this.mainThreadExecutor = new MainThreadExecutor();
    }

    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            // Each call makes a new Handler on the main looper. The runnable is always queued,
            // even when called on the main thread, so it never runs inline.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
