/*
 * Declares registering and unregistering lifecycle listeners, as LifecycleDispatcher implements
 * it.
 */
package app.lifecycle3;

/**
 * 观察者 注册
 */
public interface ObserverRegistry {

    void addObserver(LifecycleListener lifecycleListener);

    void removeObserver(LifecycleListener lifecycleListener);
}
