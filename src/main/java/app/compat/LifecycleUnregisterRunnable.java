/*
 * Runnable that, when run, removes a lifecycle holder from an Application's activity lifecycle
 * callbacks; it is meant to pair with registering that same holder earlier.
 */
package app.compat;

import android.app.Application;

public final class LifecycleUnregisterRunnable implements Runnable {
    public final Application application;
    public final ActivityLifecycles.ActivityLifecycleHolder callbacks;

    public LifecycleUnregisterRunnable(Application application, ActivityLifecycles.ActivityLifecycleHolder callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        // The application only removes callbacks that were registered on it, so the same holder
        // instance must be the one registered before.
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
