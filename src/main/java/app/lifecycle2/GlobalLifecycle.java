/*
 * A shared singleton Lifecycle whose owner reports INSTANCE as its lifecycle. addObserver drives
 * each observer straight to resumed, removeObserver does nothing, and the state reads RESUMED
 * throughout, so no observer receives pause, stop or destroy callbacks.
 */
package app.lifecycle2;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle that is always resumed: an observer is created, started and resumed at once, and never stopped. */
public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();

    private final LifecycleOwner owner = () -> INSTANCE;

    @Override
    public void addObserver(@NonNull LifecycleObserver observer) {
        // The cast means only DefaultLifecycleObserver implementations can be added; any other
        // observer type throws ClassCastException here.
        DefaultLifecycleObserver lifecycleObserver = (DefaultLifecycleObserver) observer;
        lifecycleObserver.onCreate(owner);
        lifecycleObserver.onStart(owner);
        lifecycleObserver.onResume(owner);
    }

    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) {
    }

    @NonNull
    @Override
    public State getCurrentState() {
        return State.RESUMED;
    }
}
