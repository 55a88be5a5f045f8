package app.support;

/** The short toast (toast.ToastUtil2.show) under the name the download check screen imports. */
public final class ToastHelper {
    public static void show(CharSequence text) {
        toast.ToastUtil2.show(text);
    }
}
