// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.components.YAxis;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars = false;


    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Pads the x range by half a bar, so the first and last bars are not cut off. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        float half = mFitBars ? mData.getBarWidth() / 2f : 0.5f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
    }

    /** Bars draw no shadow: nothing in the app turns it on. */
    public boolean isDrawBarShadowEnabled() {
        return false;
    }

    /** Whether the axis runs top down (never here). */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }
}
