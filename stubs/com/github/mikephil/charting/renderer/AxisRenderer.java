// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /** Puts label values into mAxis.mEntries: "nice" steps (1, 2, 5 x 10^n) over [min, max]. */
    public void computeAxis(float min, float max) {
        double range = Math.abs(max - min);
        int labelCount = mAxis.getLabelCount();
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        // Unlike MPAndroidChart, forced label counts and centred labels are not handled and the
        // axis decimals are never set. Only the label count and the granularity are read.
        double interval = Utils.roundToNextSignificant(range / labelCount);
        if (mAxis.isGranularityEnabled()) interval = Math.max(interval, mAxis.getGranularity());
        double magnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) interval = Math.floor(10 * magnitude);
        double first = interval == 0 ? 0 : Math.ceil(min / interval) * interval;
        double last = interval == 0 ? 0 : Math.floor(max / interval) * interval + interval / 1e6;
        int n = 0;
        for (double f = first; f <= last && n < 1000; f += interval) n++;
        float[] entries = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) entries[i] = f == 0.0 ? 0f : (float) f;
        mAxis.mEntries = entries;
        mAxis.mEntryCount = n;
    }
}
