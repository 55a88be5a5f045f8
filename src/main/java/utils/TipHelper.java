package utils;

import android.content.Context;
import android.view.View;

import app.playback.ToastHelper;

/** ToastHelper.showToast (a tip with an icon shown over a view) under the name the scanner calls it by. */
public final class TipHelper {
    public static void show(Context context, View view, String msg, int iconId) {
        ToastHelper.showToast(context, view, msg, iconId);
    }
}
