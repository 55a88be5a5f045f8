package util;

/** toast.ToastUtil2 under the name the scanning observers import and call. */
public final class ToastUtil2 {
    public static void showToast(String msg) {
        toast.ToastUtil2.show(msg);
    }
}
