package app.playback;

import android.content.Context;

/** ExtensionsKt.showToast under the name the storage permission callback calls. */
public final class ToastUtil2 {
    public static void showToast(Context context, String text) {
        ExtensionsKt.showToast(context, text);
    }
}
