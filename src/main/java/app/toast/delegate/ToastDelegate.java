package app.toast.delegate;

import app.toast.handler.ToastHandler;

/**
 * Wraps the handler installed before it and passes each text on to it.
 */
public final class ToastDelegate implements ToastHandler {
    public final ToastHandler wrapped;

    public ToastDelegate(ToastHandler wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean intercept(CharSequence text) {
        return wrapped != null && wrapped.intercept(text);
    }
}
