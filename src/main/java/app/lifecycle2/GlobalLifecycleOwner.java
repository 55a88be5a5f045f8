/*
 * Singleton LifecycleOwner that always reports GlobalLifecycle.INSTANCE, so every caller observes
 * the same lifecycle.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycleOwner implements LifecycleOwner {
    public static final GlobalLifecycleOwner INSTANCE = new GlobalLifecycleOwner();

    @Override
    public Lifecycle getLifecycle() {
        return GlobalLifecycle.INSTANCE;
    }
}
