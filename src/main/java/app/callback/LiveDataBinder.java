package app.callback;

import androidx.lifecycle.MutableLiveData;

import network.ApiCall;

import app.auth.interceptor.ResultObserver;

/**
 * LiveData 绑定器
 */
public final class LiveDataBinder {
    /**
     * 以给定的 LiveData 创建观察者，并用它订阅 API 调用
     */
    public static void observe(MutableLiveData liveData, ApiCall apiCall) {
        // Results from apiCall are delivered into liveData through ResultObserver.
        apiCall.subscribe(new ResultObserver<>(liveData));
    }

    /** The same binding, under the name the class detail's actions call it by. */
    public static void subscribe(MutableLiveData liveData, ApiCall apiCall) {
        observe(liveData, apiCall);
    }

    /** The same binding, as the paper detail's snapshot request starts it. */
    public static void launch(MutableLiveData liveData, ApiCall apiCall) {
        observe(liveData, apiCall);
    }

    /** The same binding, as the score address's submit sends it. */
    public static void request(MutableLiveData liveData, ApiCall apiCall) {
        observe(liveData, apiCall);
    }

    /** The same binding under the name most callers use. */
    public static void bind(MutableLiveData liveData, ApiCall apiCall) {
        observe(liveData, apiCall);
    }

    /** The same binding under the name the share helper calls. */
    public static void binder(MutableLiveData liveData, ApiCall apiCall) {
        observe(liveData, apiCall);
    }
}
