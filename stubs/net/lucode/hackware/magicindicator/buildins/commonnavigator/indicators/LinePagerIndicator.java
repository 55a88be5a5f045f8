// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves.
// Draws a line under the selected title: MODE_EXACTLY uses lineWidth, MODE_MATCH_EDGE the title's width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws a rounded bar along the view's bottom, centred under the edges last given to
 * onTitleSelected, and draws nothing before the first call.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float yOffset;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int left = -1, right = -1;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; invalidate(); }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; invalidate(); }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; invalidate(); }
    public float getRoundRadius() { return roundRadius; }
    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }

    /**
     * Only the first colour is used here, unlike the library's indicator, which picks and blends
     * colours by page while scrolling.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onTitleSelected(int left, int right) {
        this.left = left;
        this.right = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (left < 0) return;
        float center = (left + right) / 2f;
        float half = mode == MODE_EXACTLY ? lineWidth / 2f : (right - left) / 2f;
        float bottom = getHeight() - yOffset;
        rect.set(center - half, bottom - lineHeight, center + half, bottom);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
