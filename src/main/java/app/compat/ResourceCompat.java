package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** ContextCompat's drawable lookup under the names the purchase sheet's score toggle calls. */
public final class ResourceCompat {
    public static final Object lock = new Object();

    public static final class DrawableFactory {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
