package app.toast.handler;

/**
 * Sees each toast text before it is shown; true keeps the toast from showing.
 */
public interface ToastHandler {
    boolean intercept(CharSequence text);
}
