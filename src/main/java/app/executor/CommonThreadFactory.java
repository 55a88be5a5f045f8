/*
 * Supplies the threads for the shared cached pool in ExecutorHolder, giving every one the same
 * fixed name.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public final class CommonThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        // The new thread takes its daemon status and priority from whichever thread calls
        // newThread, since neither is set here.
        Thread thread = new Thread(runnable);
        // The name is the same for every thread, so threads from this factory cannot be told apart
        // by name.
        thread.setName("CommonExecutor");
        return thread;
    }
}
