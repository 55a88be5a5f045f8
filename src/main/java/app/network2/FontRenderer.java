/*
 * Abstract rendering contract: subclasses build rectangle paths, apply style and typeface, and
 * report font support and readiness.
 */
package app.network2;

import android.graphics.Path;
import android.graphics.Typeface;

import text.FontSpec;

public abstract class FontRenderer {
    public abstract Path createRectPath(float f, float f2, float f3, float f4);

    public abstract void setStyle(int i);

    public abstract void applyTypeface(Typeface typeface, boolean z);

    public abstract boolean isSupported(FontSpec font);

    public abstract boolean isReady();
}
