/*
 * Wraps one cached thread pool, built from CommonThreadFactory, in an object that a static
 * volatile field can hold as the shared instance.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {

    public volatile static ExecutorHolder instance;
    public ExecutorService executor;

    public ExecutorHolder() {
        // A cached pool starts threads on demand and reuses idle ones, so the number of threads is
        // unbounded.
        this.executor = Executors.newCachedThreadPool(new CommonThreadFactory());
    }

}
