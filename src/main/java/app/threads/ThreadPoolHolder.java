package app.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool capped at three threads, created when the class loads.
 */
public final class ThreadPoolHolder {
    public static final ThreadPoolHolder INSTANCE = new ThreadPoolHolder();
    public ExecutorService pool;
    /** pool, under the name the tracking SDK reads and replaces it by. */
    public ExecutorService executor;
    public ThreadPoolHolder(){
       pool = Executors.newFixedThreadPool(3);
       executor = pool;
    }
}
