/*
 * Declares the three callbacks the dispatcher invokes on stop, destroy and start.
 */
package app.lifecycle3;

/**
 * 生命周期接口
 */
public interface LifecycleListener {

    void onStop();

    void onDestroy();

    void onStart();
}
