package tasks;

/**
 * Told of a queued task's failure: app/playback/ImageLoadTask's failure branch hands it the task
 * and the error.
 */
public interface FailureListener {
    void onFailure(TaskQueue.Task task, Throwable error);
}
