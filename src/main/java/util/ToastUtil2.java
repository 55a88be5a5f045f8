/*
 * Static forwards to toast.ToastUtil2 under a class of the same simple name in package util. Each
 * method makes exactly one call there and adds no logic of its own.
 */
package util;

/** toast.ToastUtil2 under the names the scanning observers, the answer audio and TaggedCallback import and call. */
public final class ToastUtil2 {
    public static void showToast(String msg) {
        toast.ToastUtil2.show(msg);
    }

    public static void show(android.content.Context context, CharSequence text) {
        toast.ToastUtil2.show(context, text);
    }

    /**
     * Makes the same call as showFragment below; both names reach one method.
     */
    public static void showToast(androidx.fragment.app.Fragment fragment, CharSequence text) {
        toast.ToastUtil2.showFragment(fragment, text);
    }

    public static void showFragment(androidx.fragment.app.Fragment fragment, CharSequence text) {
        toast.ToastUtil2.showFragment(fragment, text);
    }

    public static void showError() {
        toast.ToastUtil2.showError();
    }

    /**
     * Shows the same error toast as showError; only the name differs.
     */
    public static void onPlaybackError() {
        toast.ToastUtil2.showError();
    }

    public static void show(CharSequence text) {
        toast.ToastUtil2.show(text);
    }
}
