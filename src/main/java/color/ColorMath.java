package color;

import androidx.core.graphics.ColorUtils;

/** androidx core's ColorUtils under the name drawing.shadow.ShadowPainter calls it by. */
public final class ColorMath {
    /** The colour with its alpha channel replaced by {@code alpha} (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
