/*
 * Extends the listener callbacks and nests an empty Tag marker interface.
 */
package app.lifecycle3;

/**
 * 生命周期观察者
 */
public interface LifecycleObserver extends LifecycleListener {

    interface Tag {
    }

}
