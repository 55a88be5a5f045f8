package tasks;

/**
 * A queue's task with its failure callback, as app/playback/ImageLoadTask's failure branch reads
 * them: the callback knows its task (this$0), which goes to the FailureListener with the error.
 */
public final class TaskQueue {
    public static class Task {
        public static class FailureCallback {
            public final Task this$0;

            public FailureCallback(Task task) {
                this.this$0 = task;
            }
        }
    }
}
