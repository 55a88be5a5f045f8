// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;
    /** One buffer a data set: four floats a bar (left, top, right, bottom), filled anew on each draw. */
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    protected RectF mBarRect = new RectF();
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(Color.rgb(240, 240, 240));
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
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
        if (mBarBuffers.length != data.getDataSetCount()) {
            mBarBuffers = new BarBuffer[data.getDataSetCount()];
            for (int i = 0; i < mBarBuffers.length; i++) {
                mBarBuffers[i] = new BarBuffer(data.getDataSetByIndex(i).getEntryCount() * 4);
            }
        }
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
        c.restore();
    }

    /** Draws a data set's bars, each from its buffer. */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        BarBuffer buffer = mBarBuffers[index];
        buffer.barWidth = mChart.getBarData().getBarWidth();
        buffer.phaseY = mAnimator.getPhaseY();
        buffer.feed(dataSet);
        mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(buffer.buffer);
        // Only filled bars are drawn. Bar shadows and borders, which MPAndroidChart draws when
        // they are enabled, are never drawn here.
        for (int j = 0; j + 3 < buffer.buffer.length; j += 4) {
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
        }
    }

    /** Draws the highlighted bars over the others. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            // The stub BarDataSet matches x exactly, so a highlight x that falls between entries
            // finds nothing and is skipped. MPAndroidChart picks the closest entry instead.
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            prepareBarHighlight(e.getX(), e.getY(), data.getBarWidth() / 2f, mChart.getTransformer(set.getAxisDependency()));
            high.setDrawX(mBarRect.centerX());
            high.setDrawY(mBarRect.top);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** Whether the entry lies in the data set's x range. */
    protected boolean isInBoundsX(Entry e, IBarDataSet set) {
        return e != null && e.getX() >= set.getXMin() && e.getX() <= set.getXMax();
    }

    /** Puts the pixel rect of the bar at x, from 0 up to y, into mBarRect. */
    protected void prepareBarHighlight(float x, float y, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, Math.max(y, 0f), x + barWidthHalf, Math.min(y, 0f));
        trans.rectValueToPixel(mBarRect);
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
                // Every value goes above the bar top, which for a negative bar is the zero line,
                // and no maximum visible count is checked. MPAndroidChart puts negative values
                // below the bar and hides values once there are more entries than the maximum
                // visible count.
                drawValue(c, set.getValueFormatter().getBarLabel(set.getEntryForIndex(i)), x, r[1] - gap, set.getValueTextColor(i));
            }
        }
    }
}
