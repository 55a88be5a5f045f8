/*
 * Square view that draws a circular progress ring. It draws a full background circle, then an arc
 * running clockwise from the top over progress percent of 360 degrees, a half-disc at the arc's
 * start, a disc at its end and optional centred text. onMeasure sets viewSize, radius and, when it
 * is unset, strokeWidth, and onDraw relies on them, so drawing needs a measure pass first. Paints
 * and rects come from lazy delegates built on first use. Only setCircleProgress triggers a redraw;
 * the plain setters just store.
 */
package com.callalio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cc.R;

import app.chart.pie.CircleLazyFactory;
import app.chart.pie.RectFFactory;

import app.text.i_2;

import kotlin.jvm.internal.Intrinsics;

import xf.Lazy;
import xf.LazyKt;

public final class CircleView extends View {

    public final Lazy ringPaint$delegate;
    public final Lazy arcPaint$delegate;
    public final Lazy smallArcPaint$delegate;
    public int bgColor;
    public int color;
    public float progress;
    public float strokeWidth;
    public int textColor;
    public int textSize;
    public final Lazy textPaint$delegate;
    public final Lazy progressRectF$delegate;
    public final Lazy smallRectF1$delegate;
    public float radius;
    public int viewSize;
    public String text;

    private final Paint getRingPaint() {
        return (Paint) ringPaint$delegate.getValue();
    }

    private final Paint getArcPaint() {
        return (Paint) arcPaint$delegate.getValue();
    }

    private final Paint getSmallArcPaint() {
        return (Paint) smallArcPaint$delegate.getValue();
    }

    private final Paint getTextPaint() {
        return (Paint) textPaint$delegate.getValue();
    }

    private final RectF getProgressRectF() {
        return (RectF) progressRectF$delegate.getValue();
    }

    private final RectF getSmallRectF1() {
        return (RectF) smallRectF1$delegate.getValue();
    }

    public final int getBgColor() {
        return bgColor;
    }

    public final void setBgColor(int value) {
        bgColor = value;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int value) {
        color = value;
    }

    public final float getProgress() {
        return progress;
    }

    public final void setProgress(float value) {
        progress = value;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        text = value;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int value) {
        textColor = value;
    }

    public final int getTextSize() {
        return textSize;
    }

    public final void setTextSize(int value) {
        textSize = value;
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        bgColor = Color.parseColor("#f4f6f8");
        color = Color.parseColor("#2295ff");
        textColor = Color.parseColor("#2295ff");
        textSize = (int) getResources().getDimension(R.dimen.text_dp_9);
        text = "";
        ringPaint$delegate = LazyKt.lazy(new CircleLazyFactory(this, 2));
        arcPaint$delegate = LazyKt.lazy(new CircleLazyFactory(this, 0));
        smallArcPaint$delegate = LazyKt.lazy(new CircleLazyFactory(this, 3));
        textPaint$delegate = LazyKt.lazy(new CircleLazyFactory(this, 4));
        progressRectF$delegate = LazyKt.lazy(new CircleLazyFactory(this, 1));
        smallRectF1$delegate = LazyKt.lazy(RectFFactory.INSTANCE);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
            Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026, R.styleable.CircleView)");
            // Attributes are read by index: 3 stroke width, 4 text, 2 progress, 1 colour, 5 text
            // colour, 6 text size, 0 background. With attrs present, the text colour default
            // becomes #333333 instead of the value set above, and progress defaults to 100, a full
            // ring.
            this.strokeWidth = typedArray.getDimension(3, 0.0f);
            String text = typedArray.getString(4);
            setText(text == null ? "" : text);
            setProgress(typedArray.getFloat(2, 100.0f));
            setColor(typedArray.getColor(1, Color.parseColor("#2295ff")));
            setTextColor(typedArray.getColor(5, Color.parseColor("#333333")));
            setTextSize((int) typedArray.getDimension(6, getResources().getDimension(R.dimen.text_dp_9)));
            setBgColor(typedArray.getColor(0, Color.parseColor("#f4f6f8")));
        }
    }

    public final void setCircleProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.drawCircle(this.radius, this.radius, this.radius - this.strokeWidth / 2.0f, getRingPaint());
        }
        // Progress is a percentage: 25 gives 90 degrees and 100 gives a full circle; zero or below
        // skips the arc and both caps.
        float sweepAngle = 360 * this.progress / 100;
        if (sweepAngle > 0.0f) {
            if (canvas != null) {
                canvas.drawArc(getProgressRectF(), -90.0f, sweepAngle, false, getArcPaint());
            }
            RectF smallRectF1 = getSmallRectF1();
            // Recomputed on every draw because onMeasure can change radius and strokeWidth; the
            // rect is a strokeWidth square at the top edge, and the -180 sweep from -90 fills its
            // left half as the rounded start.
            smallRectF1.left = this.radius - (this.strokeWidth / 2.0f);
            smallRectF1.right = this.radius + (this.strokeWidth / 2.0f);
            smallRectF1.top = 0.0f;
            smallRectF1.bottom = this.strokeWidth;
            if (canvas != null) {
                canvas.drawArc(getSmallRectF1(), -90.0f, -180.0f, true, getSmallArcPaint());
            }
            if (canvas != null) {
                // 进度末端的圆头
                float center = this.radius;
                float innerRadius = center - (this.strokeWidth / 2.0f);
                // Places the end disc on the ring's centre line at the sweep angle, measured
                // clockwise from the top. With viewSize 100, strokeWidth is 10 and radius 50;
                // progress 25 gives 90 degrees, so x = 45 * 1 + 50 = 95 and y = 50 - 45 * 0 = 50,
                // at the ring's right side.
                double radians = sweepAngle * Math.PI / 180.0f;
                float x = innerRadius * ((float) Math.sin(radians)) + center;
                float centerY = this.radius;
                float y = centerY - ((centerY - (this.strokeWidth / 2.0f)) * ((float) Math.cos(radians)));
                canvas.drawCircle(x, y, this.strokeWidth / 2.0f, getSmallArcPaint());
            }
        }
        if (!i_2.E(this.text)) {
            Paint.FontMetrics fontMetrics = getTextPaint().getFontMetrics();
            if (canvas != null) {
                // The baseline sits half the font height minus its descent below the centre, which
                // centres the glyph box vertically: top -20 and bottom 5 give 12.5 - 5 = 7.5, so
                // the text spans radius - 12.5 to radius + 12.5.
                canvas.drawText(this.text, this.radius, ((((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom) + this.radius), getTextPaint());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure-spec modes are ignored: the smaller of the two sizes becomes both width and
        // height.
        this.viewSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // A zero stroke, from a missing attribute or no attrs, becomes a tenth of the size (200 px
        // gives 20 px) and then stays on later measures.
        if (this.strokeWidth == 0.0f) {
            this.strokeWidth = ((float) this.viewSize) / 10.0f;
        }
        this.radius = this.viewSize / 2.0f;
        setMeasuredDimension(this.viewSize, this.viewSize);
    }
}
