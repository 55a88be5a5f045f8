/*
 * PieChart that swaps in PieValueRenderer at the end of init, which the chart constructor calls,
 * replacing the renderer super.init created so that slice drawing goes through it.
 */
package com.callalio.common.view;

import android.content.Context;
import android.util.AttributeSet;

import app.ui3.PieValueRenderer;

import com.github.mikephil.charting.charts.PieChart;

public final class CustomPieChart extends PieChart {
    @Override
    public void init() {
        super.init();
        mRenderer = new PieValueRenderer(this, mAnimator, mViewPortHandler);
    }

    public CustomPieChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
