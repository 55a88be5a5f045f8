/*
 * BarChart that swaps in BarValueRenderer at the end of init, which the chart constructor calls,
 * replacing the renderer super.init created so that all bar drawing goes through it.
 */
package com.callalio.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import app.chart.pie.BarValueRenderer;

public final class CustomBarChart extends BarChart {
    @Override
    public void init() {
        super.init();
        mRenderer = new BarValueRenderer(this, mAnimator, mViewPortHandler);
    }

    public CustomBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
