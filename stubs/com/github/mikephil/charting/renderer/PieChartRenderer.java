// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mValueLinePaint;
    protected Paint mEntryLabelsPaint;
    private final TextPaint mCenterTextPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        float[] drawAngles = mChart.getDrawAngles();
        RectF box = mChart.getCircleBox();
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount() && i < drawAngles.length; i++) {
            float sweep = drawAngles[i];
            if (sweep > 0f) {
                mRenderPaint.setColor(set.getColor(i));
                // Slice space and selection shift are never read, so slices touch and highlighted
                // slices are not pulled out, unlike in MPAndroidChart.
                c.drawArc(box, angle, sweep * mAnimator.getPhaseY(), true, mRenderPaint);
            }
            angle += sweep;
        }
    }

    /** Values and labels at the middle of each slice: inside on the ring, or outside on a leader line. */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
        if (!set.isDrawValuesEnabled() && !drawLabels) return;
        applyValueTextStyle(set);
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float hole = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getValueLineWidth()));
        for (int i = 0; i < set.getEntryCount() && i < drawAngles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float start = i == 0 ? 0f : absoluteAngles[i - 1];
            double rad = Math.toRadians(mChart.getRotationAngle() + start + drawAngles[i] / 2f);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            float v = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getY() / sum * 100f : e.getY();
            String value = set.isDrawValuesEnabled() ? set.getValueFormatter().getPieLabel(v, e) : null;
            String label = drawLabels ? e.getLabel() : null;
            float x, y;
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float bx = center.x + r2 * cos, by = center.y + r2 * sin;
                // The second line segment is always the radius times the part 2 length, and
                // isValueLineVariableLength and getXValuePosition are not read, so labels follow
                // the value position. MPAndroidChart reads both settings.
                float ex = bx + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                mValueLinePaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : set.getValueLineColor());
                c.drawLine(center.x + r1 * cos, center.y + r1 * sin, bx, by, mValueLinePaint);
                c.drawLine(bx, by, ex, by, mValueLinePaint);
                mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = ex + (cos >= 0 ? 1 : -1) * Utils.convertDpToPixel(5f);
                y = by;
            } else {
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                float r = hole > 0f ? (radius + hole) / 2f : radius * 0.64f;
                x = center.x + r * cos;
                y = center.y + r * sin;
            }
            if (value != null) drawValue(c, value, x, y, set.getValueTextColor(i));
            if (label != null) {
                mEntryLabelsPaint.setTextAlign(mValuePaint.getTextAlign());
                c.drawText(label, x, y + (value != null ? lineHeight : 0f), mEntryLabelsPaint);
            }
        }
    }

    /** The hole and the centre text. */
    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float hole = radius * mChart.getHoleRadius() / 100f;
        // Only the hole is drawn. MPAndroidChart also draws the translucent circle around it.
        if (mChart.isDrawHoleEnabled()) c.drawCircle(center.x, center.y, hole, mHolePaint);
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
            // Centre text wraps at 1.4 times the hole radius, so a radius of 200 px with a 50%
            // hole gives 140 px. MPAndroidChart wraps to the inner circle's box, scaled by the
            // centre-text radius percent.
            int width = (int) Math.max(1f, (mChart.isDrawHoleEnabled() ? hole : radius) * 1.4f);
            StaticLayout layout = new StaticLayout(text, mCenterTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            c.save();
            c.translate(center.x - width / 2f, center.y - layout.getHeight() / 2f);
            layout.draw(c);
            c.restore();
        }
    }
}
