/*
 * Tracks whether the owner is started or destroyed and fans each lifecycle transition out to
 * registered listeners. Listeners are held weakly, and a newly added one immediately receives the
 * callback matching the current state.
 */
package app.lifecycle3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import util.ConstantsHolder;

/**
 * 生命周期事件分发器
 */
public final class LifecycleDispatcher implements ObserverRegistry {

    /**
     * Weak keys let a listener that nothing else references be collected without a call to
     * removeObserver.
     */
    public final Set<LifecycleListener> observers =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    public boolean started;
    public boolean destroyed;

    @Override
    public void addObserver(LifecycleListener observer) {
        observers.add(observer);
        // Destroyed takes precedence over started, and an observer added before any start receives
        // onStop.
        if (destroyed) {
            observer.onDestroy();
        } else if (started) {
            observer.onStart();
        } else {
            observer.onStop();
        }
    }

    @Override
    public void removeObserver(LifecycleListener observer) {
        observers.remove(observer);
    }

    public final void dispatchStart() {
        started = true;
        // Iterate over a copy so listeners may unregister while being notified
        for (LifecycleListener lifecycleListener : ConstantsHolder.snapshot(observers)) {
            lifecycleListener.onStart();
        }
    }

    public final void dispatchStop() {
        started = false;
        for (LifecycleListener lifecycleListener : ConstantsHolder.snapshot(observers)) {
            lifecycleListener.onStop();
        }
    }

    public final void dispatchDestroy() {
        // started is left unchanged, but addObserver still replays onDestroy because destroyed is
        // checked first.
        destroyed = true;
        for (LifecycleListener lifecycleListener : ConstantsHolder.snapshot(observers)) {
            lifecycleListener.onDestroy();
        }
    }
}
