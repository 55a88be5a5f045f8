package helper;

import android.content.Context;

/** Hands on to app.playback.ToastHelper, under the name the click handlers import. */
public final class ToastHelper {
    public static void show(Context context, String msg) { app.playback.ToastHelper.show(context, msg); }
}
