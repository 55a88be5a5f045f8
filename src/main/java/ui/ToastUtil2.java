package ui;

/** The playback error toast (toast.ToastUtil2.showError) under the name the audio list's error listener imports. */
public final class ToastUtil2 {
    public static void showError() {
        toast.ToastUtil2.showError();
    }
}
