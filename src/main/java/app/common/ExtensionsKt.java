package app.common;

import android.content.Context;

/** Hands on to app.playback.ExtensionsKt, under the name the smart-paper request's checks import. */
public final class ExtensionsKt {
    public static void showToast(Context context, String content) {
        app.playback.ExtensionsKt.showToast(context, content);
    }
}
