/*
 * Tracks the foreground activity: creating or resuming an activity replaces the held reference,
 * and destroying one clears it only if it is still the one held.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in the foreground, so a toast can be tied to its window.
 */
public final class ToastLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so the activity can still be garbage-collected; null before any activity is created
     * and after the held one is destroyed.
     */
    public WeakReference<Activity> foreground;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        foreground = new WeakReference<>(activity);
    }

    @Override public void onActivityStarted(Activity activity) {}

    @Override public void onActivityResumed(Activity activity) {
        foreground = new WeakReference<>(activity);
    }

    @Override public void onActivityPaused(Activity activity) {}

    @Override public void onActivityStopped(Activity activity) {}

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override public void onActivityDestroyed(Activity activity) {
        // If B has resumed before A is destroyed, the identity check leaves B in place.
        if (foreground != null && foreground.get() == activity) foreground = null;
    }
}
