// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/** Charts on x/y axes; zoom(scaleX, ...) widens the x range and a horizontal drag scrolls it. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private float mScaleX = 1f;
    private float mTransX = 0f;
    private float mLastTouchX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Resets the zoom and the drag, so the chart fits its bounds again. */
    public void fitScreen() {
        mScaleX = 1f;
        mTransX = 0f;
        invalidate();
    }

    /** Multiplies the x zoom (at least 1); the y zoom is not supported here. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // Unlike the library, which zooms both axes about the point (x, y), this stub ignores
        // scaleY, x and y and scales only x, never below 1. For example, zooming by 0.5 from 1
        // stays at 1.
        mScaleX = Math.max(1f, mScaleX * scaleX);
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        float min = -(mViewPortHandler.contentWidth() * mScaleX - mViewPortHandler.contentWidth());
        mTransX = Math.max(min, Math.min(0f, mTransX));
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Unlike the library, which adds space above and below the data by default, this stub adds
        // none and stretches both y axes to include zero.
        mAxisLeft.calculate(Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax()));
        mAxisRight.calculate(Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax()));
    }

    @Override
    protected void calculateOffsets() {
        float left = getExtraLeftOffset(), right = getExtraRightOffset();
        float top = getExtraTopOffset(), bottom = getExtraBottomOffset();
        float gap = Utils.convertDpToPixel(4f);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mAxisRendererLeft.getPaintAxisLabels().setTextSize(mAxisLeft.getTextSize());
            // The library measures the longest real label, but this stub reserves the width of a
            // fixed sample text instead.
            left += Utils.calcTextWidth(mAxisRendererLeft.getPaintAxisLabels(), "0000%") + gap;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            mAxisRendererRight.getPaintAxisLabels().setTextSize(mAxisRight.getTextSize());
            right += Utils.calcTextWidth(mAxisRendererRight.getPaintAxisLabels(), "0000%") + gap;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = mXAxis.getTextSize() * 1.5f + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) top += h;
            else bottom += h;
        }
        float min = Utils.convertDpToPixel(10f);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
        clampTranslation();
    }

    protected void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.setScaleAndTranslation(mScaleX, mTransX);
        mRightAxisTransformer.setScaleAndTranslation(mScaleX, mTransX);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepareTransformers();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        float[] visible = mLeftAxisTransformer.visibleXRange();
        mXAxisRenderer.computeAxis(visible[0], visible[1]);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mRenderer.drawData(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        mRenderer.drawExtras(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch here only scrolls x while zoomed in. Unlike the library, there is no pinch zoom,
        // fling or highlight on drag, so the scale and highlight-per-drag flags are never read.
        if (!mTouchEnabled || !mDragEnabled || mData == null || mScaleX <= 1f) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mTransX += event.getX() - mLastTouchX;
                mLastTouchX = event.getX();
                clampTranslation();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
