package app.click;

import app.auth.interceptor.LiveDataResultCallback;

import app.network.ApiCall;

public final class LifecycleBinder {
    public static void bindLifecycle(androidx.lifecycle.oo000o_2 lifecycleOwner, ApiCall request) {
        // Sets the request's callback to one bound to the given lifecycle owner.
        request.setCallback(new LiveDataResultCallback<>(lifecycleOwner));
    }
}
