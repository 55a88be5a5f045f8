/*
 * Holds paints and a path for drawing a shadow in one base color, deriving three alpha variants
 * from that color; the constructor starts from opaque black.
 */
package drawing.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import color.ColorMath;

public final class ShadowPainter {
    public static final int[] gradientColors = new int[3];
    /**
     * Stops at start, middle and end, shared by every instance because the arrays are static.
     */
    public static final float[] gradientPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] spotColors = new int[4];
    public static final float[] spotPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public int channelHigh;
    public int channelLow;
    public int channelMid;
    public final Path shadowPath = new Path();
    public Paint transparentPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint edgePaint;
    public final Paint blurPaint;

    public ShadowPainter() {
        updateColor(-16777216);
        this.transparentPaint.setColor(Color.TRANSPARENT);
        this.edgePaint = new Paint(Paint.DITHER_FLAG);
        this.edgePaint.setStyle(Paint.Style.FILL);
        this.blurPaint = new Paint(this.edgePaint);
    }

    public final void updateColor(int color) {
        this.channelHigh = ColorMath.withAlpha(color, 68);
        this.channelMid = ColorMath.withAlpha(color, 20);
        this.channelLow = ColorMath.withAlpha(color, 0);
        // Only the high variant is applied to shadowPaint; the mid and low variants are just
        // stored in fields.
        this.shadowPaint.setColor(this.channelHigh);
    }
}
