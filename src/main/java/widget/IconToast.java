package widget;

import android.content.Context;

import app.chart.pie.CustomToast;

/** Hands on to {@link CustomToast}: a short toast of a message with an icon before it. */
public final class IconToast {
    public static void show(Context context, int iconId, String message, int xOffset, int yOffset) {
        CustomToast.show(context, iconId, message, xOffset, yOffset);
    }
}
