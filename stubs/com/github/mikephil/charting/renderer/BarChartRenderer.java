// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** Corners {left, top, right, bottom} of each bar, in pixels. */
    protected float[] barRect(IBarDataSet set, int index, float barWidth) {
        BarEntry e = set.getEntryForIndex(index);
        float y = e.getY() * mAnimator.getPhaseY();
        float[] pts = {e.getX() - barWidth / 2f, Math.max(y, 0f), e.getX() + barWidth / 2f, Math.min(y, 0f)};
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        t.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] r = barRect(set, i, data.getBarWidth());
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(r[0], r[1], r[2], r[3], mRenderPaint);
            }
        }
        c.restore();
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float gap = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] r = barRect(set, i, data.getBarWidth());
                float x = (r[0] + r[2]) / 2f;
                if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) continue;
                drawValue(c, set.getValueFormatter().getBarLabel(set.getEntryForIndex(i)), x, r[1] - gap, set.getValueTextColor(i));
            }
        }
    }
}
