/*
 * A full-height overlay view that shades everything outside a movable crop rectangle and draws six
 * white square handles on its edges. The crop is held in four fields: cropLeft and cropTop are
 * edge positions, while cropRightInset and cropBottomInset are distances from the right and bottom
 * of the measured size. onTouchEvent picks a handle on press, rewrites the matching edges on each
 * move, clamps all four, repositions every handle rectangle and calls invalidate. onDraw then
 * paints from those same fields and rectangles, and getCropRectF reports the current crop to
 * callers.
 */
package com.callalio.paper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import crop.AreaWidthLazy;
import crop.BgPaintLazy;
import crop.BorderPaintLazy;
import crop.BorderWidthLazy;
import crop.BottomCenterRectLazy;
import crop.BottomEndRectLazy;
import crop.BottomStartRectLazy;
import crop.SHeightLazy;
import crop.SWidthLazy;
import crop.TopCenterRectLazy;
import crop.TopEndRectLazy;
import crop.TopStartRectLazy;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.util8.DensityUtil;

public final class CameraCropShadowView extends View {

    /**
     * Index of the handle being dragged: 0 to 5 for top start, top centre, top end, bottom start,
     * bottom centre and bottom end, or -1 when nothing is held.
     */
    public int moveAreaIndex;

    /**
     * Starting left and right inset of the crop; it also anchors the horizontal clamps in
     * onTouchEvent.
     */
    public final float baseSize;

    public float cropLeft;

    /**
     * Distance from the view's right edge to the crop's right edge, not a coordinate.
     */
    public float cropRightInset;

    /**
     * Starting crop top; it also anchors the top and bottom clamps.
     */
    public float topMargin;

    public float cropTop;

    public float bottomMargin;

    /**
     * Distance from the view's bottom edge to the crop's bottom edge.
     */
    public float cropBottomInset;

    /**
     * onDraw uses this value, not the measured width, as the right end of the painted area.
     */
    public final Lazy sWidth;

    public final Lazy sHeight;

    public final Lazy borderWidth;

    /**
     * Side length of each square handle, also used as the slack in every clamp.
     */
    public final Lazy areaWidth;

    /**
     * The same six RectF objects serve both drawing and hit testing; after their lazy initializers
     * build them they change only during a drag in onTouchEvent.
     */
    public final Lazy topStartRect = LazyKt.lazy(new TopStartRectLazy(this));

    public final Lazy topCenterRect = LazyKt.lazy(new TopCenterRectLazy(this));

    public final Lazy topEndRect = LazyKt.lazy(new TopEndRectLazy(this));

    public final Lazy bottomStartRect = LazyKt.lazy(new BottomStartRectLazy(this));

    public final Lazy bottomCenterRect = LazyKt.lazy(new BottomCenterRectLazy(this));

    public final Lazy bottomEndRect = LazyKt.lazy(new BottomEndRectLazy(this));

    /**
     * Shared across frames and mutated in onDraw, so its transfer mode must be reset after each
     * use.
     */
    public final Lazy bgPaint = LazyKt.lazy(BgPaintLazy.INSTANCE);

    public final Lazy borderPaint = LazyKt.lazy(BorderPaintLazy.INSTANCE);

    /**
     * Converts the two insets back to edges using the measured size, returning a new RectF each
     * call; before layout the measured size is 0, so right and bottom come out as the negated
     * insets.
     */
    public final RectF getCropRectF() {
        float cropLeft = this.cropLeft;
        float cropTop = this.cropTop;
        float cropRight = (float) this.getMeasuredWidth() - this.cropRightInset;
        float cropBottom = (float) this.getMeasuredHeight() - this.cropBottomInset;
        return new RectF(cropLeft, cropTop, cropRight, cropBottom);
    }

    // Lets the lazy initializers outside this class read the private area width.
    public static final float areaWidthOf(CameraCropShadowView view) {
        return view.getAreaWidth();
    }

    /**
     * Each getter unwraps its Lazy; the first call runs the initializer and later calls return the
     * cached value.
     */
    private final float getSWidth() {
        Lazy lazy = this.sWidth;
        return ((Number) lazy.getValue()).floatValue();
    }

    private final float getSHeight() {
        Lazy lazy = this.sHeight;
        return ((Number) lazy.getValue()).floatValue();
    }

    private final float getBorderWidth() {
        Lazy lazy = this.borderWidth;
        return ((Number) lazy.getValue()).floatValue();
    }

    private final float getAreaWidth() {
        Lazy lazy = this.areaWidth;
        return ((Number) lazy.getValue()).floatValue();
    }

    private final RectF getTopStartRectF() {
        Lazy lazy = this.topStartRect;
        return (RectF) lazy.getValue();
    }

    private final RectF getTopCenterRectF() {
        Lazy lazy = this.topCenterRect;
        return (RectF) lazy.getValue();
    }

    private final RectF getTopEndRectF() {
        Lazy lazy = this.topEndRect;
        return (RectF) lazy.getValue();
    }

    private final RectF getBottomStartRectF() {
        Lazy lazy = this.bottomStartRect;
        return (RectF) lazy.getValue();
    }

    private final RectF getBottomCenterRectF() {
        Lazy lazy = this.bottomCenterRect;
        return (RectF) lazy.getValue();
    }

    private final RectF getBottomEndRectF() {
        Lazy lazy = this.bottomEndRect;
        return (RectF) lazy.getValue();
    }

    private final Paint getBgPaint() {
        Lazy lazy = this.bgPaint;
        return (Paint) lazy.getValue();
    }

    private final Paint getBorderPaint() {
        Lazy lazy = this.borderPaint;
        return (Paint) lazy.getValue();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Solid border strip from x 0 to borderWidth over the full height.
        canvas.drawRect(0.0F, 0.0F, this.getBorderWidth(), (float) this.getMeasuredHeight(), this.getBorderPaint());
        // Matching strip ending at sWidth on the right.
        canvas.drawRect(this.getSWidth() - this.getBorderWidth(), 0.0F, this.getSWidth(), (float) this.getMeasuredHeight(), this.getBorderPaint());
        // An offscreen layer keeps the DST_OUT erase below confined to this shade, so the hole
        // shows what lies under the view rather than wiping other drawing.
        int count = canvas.saveLayer(0.0F, 0.0F, this.getSWidth(), (float) this.getMeasuredHeight(), null);
        // Fills the shade between the two border strips.
        canvas.drawRect(this.getBorderWidth(), 0.0F, this.getSWidth() - this.getBorderWidth(), (float) this.getMeasuredHeight(), this.getBgPaint());
        // DST_OUT removes destination pixels wherever the source is drawn, so the next rectangle
        // becomes a transparent window.
        this.getBgPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawRect(this.cropLeft, this.cropTop, this.getSWidth() - this.cropRightInset, (float) this.getMeasuredHeight() - this.cropBottomInset, this.getBgPaint());
        // Reset so the next frame's fill paints normally with the shared paint.
        this.getBgPaint().setXfermode(null);
        canvas.restoreToCount(count);
        // Handles are drawn after the layer is restored so the cut-out cannot erase them; -1 is
        // opaque white.
        RectF topStartRectF = this.getTopStartRectF();
        Paint paint = new Paint();
        paint.setColor(-1);
        canvas.drawRect(topStartRectF, paint);
        RectF topCenterRectF = this.getTopCenterRectF();
        Paint paint2 = new Paint();
        paint2.setColor(-1);
        canvas.drawRect(topCenterRectF, paint2);
        RectF topEndRectF = this.getTopEndRectF();
        Paint paint3 = new Paint();
        paint3.setColor(-1);
        canvas.drawRect(topEndRectF, paint3);
        RectF bottomStartRectF = this.getBottomStartRectF();
        Paint paint4 = new Paint();
        paint4.setColor(-1);
        canvas.drawRect(bottomStartRectF, paint4);
        RectF bottomCenterRectF = this.getBottomCenterRectF();
        Paint paint5 = new Paint();
        paint5.setColor(-1);
        canvas.drawRect(bottomCenterRectF, paint5);
        RectF bottomEndRectF = this.getBottomEndRectF();
        Paint paint6 = new Paint();
        paint6.setColor(-1);
        canvas.drawRect(bottomEndRectF, paint6);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y;
        float x;
        // Action 0 is press, 1 is release and 2 is move; any other action leaves the state
        // unchanged.
        switch (event.getAction()) {
            case 0:
                x = event.getX();
                y = event.getY();
                // Areas are tested in index order, so if two overlap the lower index wins.
                if (this.getTopStartRectF().contains(x, y)) {
                    this.moveAreaIndex = 0;
                } else if (this.getTopCenterRectF().contains(x, y)) {
                    this.moveAreaIndex = 1;
                } else if (this.getTopEndRectF().contains(x, y)) {
                    this.moveAreaIndex = 2;
                } else if (this.getBottomStartRectF().contains(x, y)) {
                    this.moveAreaIndex = 3;
                } else if (this.getBottomCenterRectF().contains(x, y)) {
                    this.moveAreaIndex = 4;
                } else if (this.getBottomEndRectF().contains(x, y)) {
                    this.moveAreaIndex = 5;
                } else {
                    this.moveAreaIndex = -1;
                }
                break;
            case 1:
                this.moveAreaIndex = -1;
                break;
            case 2:
                x = event.getX();
                y = event.getY();
                // Corner handles move two edges and centre handles move one, so for example
                // dragging index 1 only changes cropTop.
                switch (this.moveAreaIndex) {
                    case 0:
                        this.cropLeft = x;
                        this.cropTop = y;
                        break;
                    case 1:
                        this.cropTop = y;
                        break;
                    case 2:
                        this.cropTop = y;
                        // A touch at x 900 in a 1080-wide view gives an inset of 180.
                        this.cropRightInset = (float) this.getMeasuredWidth() - x;
                        break;
                    case 3:
                        this.cropLeft = x;
                        this.cropBottomInset = (float) this.getMeasuredHeight() - y;
                        break;
                    case 4:
                        this.cropBottomInset = (float) this.getMeasuredHeight() - y;
                        break;
                    case 5:
                        this.cropRightInset = (float) this.getMeasuredWidth() - x;
                        this.cropBottomInset = (float) this.getMeasuredHeight() - y;
                }

                // All four edges are clamped on every move while a handle is held, not only the
                // edges just changed.
                if (this.moveAreaIndex > -1) {
                    // The handle's far side may not pass halfway between baseSize and the centre;
                    // with width 1080, baseSize 135 and areaWidth 60 the limit is (540 + 135) / 2
                    // = 337.5, so cropLeft tops out at 277.5 and cannot go below borderWidth.
                    if (this.cropLeft + this.getAreaWidth() > (this.getMeasuredWidth() / 2 + this.baseSize) / 2.0F) {
                        this.cropLeft = (this.getMeasuredWidth() / 2 + this.baseSize) / 2.0F - this.getAreaWidth();
                    } else if (this.cropLeft <= this.getBorderWidth()) {
                        this.cropLeft = this.getBorderWidth();
                    }

                    // Same rule vertically: with height 2000 and topMargin 285, (1000 + 285) / 2 =
                    // 642.5, so cropTop stops at 642.5 minus areaWidth and never goes negative.
                    if (this.cropTop + this.getAreaWidth() > (this.getMeasuredHeight() / 2 + this.topMargin) / 2.0F) {
                        this.cropTop = (this.getMeasuredHeight() / 2 + this.topMargin) / 2.0F - this.getAreaWidth();
                    } else if (this.cropTop <= 0.0F) {
                        this.cropTop = 0.0F;
                    }

                    // The bottom handle may rise a quarter of the band between the margins past
                    // bottomMargin; with height 2000, margins 285 and 360, and areaWidth 60, the
                    // inset caps at 338.75 + 360 - 60 = 1038.75.
                    if (this.cropBottomInset + this.getAreaWidth() - this.bottomMargin > ((float) this.getMeasuredHeight() - this.bottomMargin - this.topMargin) / 4.0F) {
                        this.cropBottomInset = ((float) this.getMeasuredHeight() - this.bottomMargin - this.topMargin) / 4.0F + this.bottomMargin - this.getAreaWidth();
                    } else if (this.cropBottomInset <= 0.0F) {
                        this.cropBottomInset = 0.0F;
                    }

                    // Algebraically this equals the left limit measured from the right, width / 4
                    // + baseSize / 2; with 1080 and 135 it is 337.5 minus areaWidth, apart from
                    // the integer halving on the left side.
                    if (this.cropRightInset + this.getAreaWidth() - this.baseSize > ((float) this.getMeasuredWidth() - this.baseSize * 2.0F) / 4.0F) {
                        this.cropRightInset = ((float) this.getMeasuredWidth() - this.baseSize * 2.0F) / 4.0F + this.baseSize - this.getAreaWidth();
                    } else if (this.cropRightInset <= this.getBorderWidth()) {
                        this.cropRightInset = this.getBorderWidth();
                    }

                    // Rebuild all six hit areas from the clamped edges; the centre handles stay
                    // horizontally centred whatever the insets are.
                    this.getTopStartRectF().set(this.cropLeft, this.cropTop, this.cropLeft + this.getAreaWidth(), this.cropTop + this.getAreaWidth());
                    this.getTopCenterRectF().set(this.getMeasuredWidth() / 2 - this.getAreaWidth() / 2.0F, this.cropTop, this.getMeasuredWidth() / 2 + this.getAreaWidth() / 2.0F, this.cropTop + this.getAreaWidth());
                    this.getTopEndRectF().set((float) this.getMeasuredWidth() - this.cropRightInset - this.getAreaWidth(), this.cropTop, (float) this.getMeasuredWidth() - this.cropRightInset, this.cropTop + this.getAreaWidth());
                    this.getBottomStartRectF().set(this.cropLeft, (float) this.getMeasuredHeight() - this.cropBottomInset - this.getAreaWidth(), this.cropLeft + this.getAreaWidth(), (float) this.getMeasuredHeight() - this.cropBottomInset);
                    this.getBottomCenterRectF().set(this.getMeasuredWidth() / 2 - this.getAreaWidth() / 2.0F, (float) this.getMeasuredHeight() - this.cropBottomInset - this.getAreaWidth(), this.getMeasuredWidth() / 2 + this.getAreaWidth() / 2.0F, (float) this.getMeasuredHeight() - this.cropBottomInset);
                    this.getBottomEndRectF().set((float) this.getMeasuredWidth() - this.cropRightInset - this.getAreaWidth(), (float) this.getMeasuredHeight() - this.cropBottomInset - this.getAreaWidth(), (float) this.getMeasuredWidth() - this.cropRightInset, (float) this.getMeasuredHeight() - this.cropBottomInset);
                    this.invalidate();
                }
        }

        // Always consuming keeps move and release events flowing to this view after any press,
        // even one that missed every handle.
        return true;
    }

    public final int getMoveAreaIndex() {
        return this.moveAreaIndex;
    }

    public final void setMoveAreaIndex(int moveAreaIndex) {
        this.moveAreaIndex = moveAreaIndex;
    }

    /**
     * baseSize, topMargin and bottomMargin must be assigned before the crop fields copy them; the
     * handle rectangles stay unbuilt until first read, so areaWidth is already assigned by the
     * time an initializer needs it.
     */
    public CameraCropShadowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.sWidth = LazyKt.lazy(new SWidthLazy(context));
        this.sHeight = LazyKt.lazy(new SHeightLazy(context));
        this.borderWidth = LazyKt.lazy(new BorderWidthLazy(context));
        this.baseSize = DensityUtil.dp2px(context, 45.0F);
        this.cropLeft = this.baseSize;
        this.cropRightInset = this.baseSize;
        this.topMargin = DensityUtil.dp2px(context, 95.0F);
        this.cropTop = this.topMargin;
        this.bottomMargin = DensityUtil.dp2px(context, 120.0F);
        this.cropBottomInset = this.bottomMargin;
        this.areaWidth = LazyKt.lazy(new AreaWidthLazy(context));
        this.moveAreaIndex = -1;
    }
}
