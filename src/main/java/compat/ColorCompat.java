package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * androidx's ContextCompat under the names PaperDetailOffsetListener reads: its lock and its
 * colour lookup.
 */
public final class ColorCompat {
    public static final Object LOCK = new Object();

    private ColorCompat() {
    }

    public static final class Impl {
        private Impl() {
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
