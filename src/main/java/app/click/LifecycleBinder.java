package app.click;

import androidx.lifecycle.MutableLiveData;

import app.auth.interceptor.LiveDataResultCallback;

import network.ApiCall;

public final class LifecycleBinder {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void bindLifecycle(MutableLiveData lifecycleOwner, ApiCall request) {
        request.enqueue(new LiveDataResultCallback(lifecycleOwner));
    }

    /** The same binding, as the home tab's essay and politics lists request it. */
    @SuppressWarnings("rawtypes")
    public static void bindApi(MutableLiveData liveData, ApiCall request) {
        bindLifecycle(liveData, request);
    }

    /** The same binding, under the name several screens call it by. */
    @SuppressWarnings("rawtypes")
    public static void bind(MutableLiveData liveData, ApiCall request) {
        bindLifecycle(liveData, request);
    }

    /** The same binding, under the name the English reading page calls it by. */
    @SuppressWarnings("rawtypes")
    public static void launch(MutableLiveData liveData, ApiCall request) {
        bindLifecycle(liveData, request);
    }

    /** The same binding, under the name the paper menu calls it by. */
    @SuppressWarnings("rawtypes")
    public static void request(MutableLiveData liveData, ApiCall request) {
        bindLifecycle(liveData, request);
    }
}
