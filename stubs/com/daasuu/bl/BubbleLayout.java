// Stand-in for BubbleLayout (com.daasuu.bl), which no registry serves: a FrameLayout drawn as a
// rounded bubble with a downward arrow at arrowPosition (px from the left edge).
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowSize;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowSize = 8 * context.getResources().getDisplayMetrics().density;
        arrowPosition = 2 * arrowSize;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    /**
     * Always a white bubble with a downward arrow and no padding kept for it, unlike the real
     * layout, which takes arrow direction, colour and stroke from attributes and pads for the
     * arrow.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight() - arrowSize, r = arrowSize;
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
        path.moveTo(arrowPosition - arrowSize, h);
        path.lineTo(arrowPosition, h + arrowSize);
        path.lineTo(arrowPosition + arrowSize, h);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
