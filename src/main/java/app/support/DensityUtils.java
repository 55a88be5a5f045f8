package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import app.util8.DensityUtil;

/** DensityUtil under the name the photo composition camera and the main screen call it by. */
public final class DensityUtils {
    public static Point getScreenSize(Activity activity) {
        return DensityUtil.getScreenSize(activity);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtil.INSTANCE.getScreenWidth(context);
    }
}
