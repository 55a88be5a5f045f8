package app.util;

/** Hands on to toast.ToastUtil2, under the name the audio players and several Kotlin screens import. */
public final class ToastUtil2 {
    public static void show(CharSequence text) {
        toast.ToastUtil2.show(text);
    }

    /** show(text) under the name the WeChat follow page and the basket's capacity check call. */
    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showError() {
        toast.ToastUtil2.showError();
    }

    /** toast.ToastUtil2.show() (the playback error toast) under the name the audio player's error listener calls. */
    public static void show() {
        toast.ToastUtil2.show();
    }
}
