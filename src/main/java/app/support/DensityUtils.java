package app.support;

import android.app.Activity;
import android.graphics.Point;

import app.util8.DensityUtil;

/** DensityUtil under the name the photo composition camera calls it by. */
public final class DensityUtils {
    public static Point getScreenSize(Activity activity) {
        return DensityUtil.getScreenSize(activity);
    }
}
