/*
 * Static holders that cannot be instantiated and forward drawable and colour resource lookups to
 * ContextCompat, so callers reach them as DrawableHelper.getDrawable and ColorHelper.getColor.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * androidx's ContextCompat under the names app.click.ViewClickHandler reads: its drawable and
 * colour lookups.
 */
public final class ResourceCompat {
    /**
     * Private constructors keep the outer class and both helpers from being instantiated.
     */
    private ResourceCompat() {
    }

    public static final class DrawableHelper {
        private DrawableHelper() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class ColorHelper {
        private ColorHelper() {
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
