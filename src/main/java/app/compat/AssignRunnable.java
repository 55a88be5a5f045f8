/*
 * Runnable that, when run, writes a stored value into a lifecycle holder's value field, which lets
 * the assignment be posted and done later.
 */
package app.compat;

public final class AssignRunnable implements Runnable {
    public final ActivityLifecycles.ActivityLifecycleHolder holder;
    public final Object value;

    public AssignRunnable(ActivityLifecycles.ActivityLifecycleHolder activityLifecycleHolder, Object obj) {
        this.holder = activityLifecycleHolder;
        this.value = obj;
    }

    @Override
    public final void run() {
        this.holder.value = this.value;
    }
}
