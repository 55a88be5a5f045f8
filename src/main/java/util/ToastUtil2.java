package util;

/** toast.ToastUtil2 under the names the scanning observers and the answer audio import and call. */
public final class ToastUtil2 {
    public static void showToast(String msg) {
        toast.ToastUtil2.show(msg);
    }

    public static void onPlaybackError() {
        toast.ToastUtil2.showError();
    }
}
