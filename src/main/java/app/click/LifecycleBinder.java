package app.click;

import androidx.lifecycle.MutableLiveData;

import app.auth.interceptor.LiveDataResultCallback;

import network.ApiCall;

public final class LifecycleBinder {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void bindLifecycle(MutableLiveData lifecycleOwner, ApiCall request) {
        request.enqueue(new LiveDataResultCallback(lifecycleOwner));
    }
}
