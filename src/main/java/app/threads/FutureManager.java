/*
 * Tracks spin timers by id beside a three-thread pool. stopTask clears the timer's flag and blocks
 * on the matching FutureTask until call returns. It then prints the elapsed milliseconds and
 * removes both map entries; an id without a timer is ignored.
 */
package app.threads;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class FutureManager {
    public static final FutureManager INSTANCE = new FutureManager();
    public ExecutorService pool;
    public HashMap<String, FutureTask<Long>> futures;
    public HashMap<String, ElapsedTimer> timers;
    public FutureManager(){
        pool = Executors.newFixedThreadPool(3);
        futures = new HashMap<>();
        timers = new HashMap<>();
    }
    public final void stopTask(String id) throws ExecutionException, InterruptedException {
        // 找到持久线程
        FutureTask<Long> futureTask = futures.get(id);
        ElapsedTimer task = timers.get(id);
        if (task != null) {
            //通过AtomicBoolean停止线程循环
            task.running.set(false);
            if (futureTask != null) {
                // If get throws, neither map entry is removed.
                System.out.println("futureTask.get() = " + futureTask.get());
                futures.remove(id);
            }
            timers.remove(id);
        }
    }
}
