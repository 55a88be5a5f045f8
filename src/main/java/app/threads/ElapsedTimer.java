/*
 * Callable that spins until running is set false, as FutureManager.stopTask does, then returns the
 * milliseconds it ran as a Long.
 */
package app.threads;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ElapsedTimer implements Callable {
    public AtomicBoolean running = new AtomicBoolean(true);
    @Override
    public final Object call() throws Exception {
        long start = System.currentTimeMillis();
        // 阻塞等待
        while (running.get()) {
        }
        return System.currentTimeMillis() - start;
    }
}
