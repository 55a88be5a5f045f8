/*
 * Implements every lifecycle callback as an empty body, so each notification is ignored.
 */
package app.lifecycle3;

/**
 * 生命周期观察者的空实现
 */
public final class NoOpLifecycleObserver implements LifecycleObserver {

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }
}
