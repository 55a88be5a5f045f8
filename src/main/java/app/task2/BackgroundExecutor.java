/*
 * Keeps one shared worker pool, sized from the core and maximum counts in TaskExecutors, plus its
 * main-thread executor; Tasks reaches both through the static instance.
 */
package app.task2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tasks.TaskExecutors;

public final class BackgroundExecutor {
  public static final BackgroundExecutor instance = new BackgroundExecutor();
  public final ThreadPoolExecutor executor;
  public final TaskExecutors.MainThreadExecutor mainExecutor;

  public BackgroundExecutor() {
    TaskExecutors taskExecutors = TaskExecutors.instance;
    int i = TaskExecutors.corePoolSize;
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, TaskExecutors.maxPoolSize, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
    // Lets core threads also end after one idle second, so an idle pool keeps no threads alive.
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    this.executor = threadPoolExecutor;
    this.mainExecutor = TaskExecutors.instance.mainThreadExecutor;
  }
}
