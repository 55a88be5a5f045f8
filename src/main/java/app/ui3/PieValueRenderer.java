/*
 * Draws pie chart values and entry labels, spreading outside labels so they do not stack on one
 * another. drawValues walks every entry of every data set and computes the slice's mid-angle. It
 * then draws text inside the slice, or draws a two-part leader line to text outside it. For
 * outside labels, each data set keeps a left table and a right table of each label's original and
 * placed y. findNearestLabel finds the closest earlier label on the same side, and the new label
 * moves up on the left or down on the right when the two are too close.
 */
package app.ui3;

import app.callback.MathUtils;
import app.checks.ParamChecks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Objects;

public final class PieValueRenderer extends PieChartRenderer {
    /**
     * Sample text measured to size the minimum vertical gap between stacked outside labels.
     */
    public String sampleText = "2.0%";
    public Paint outsideLabelPaint = new Paint();

    public PieValueRenderer(PieChart pieChart, ChartAnimator chartAnimator, ViewPortHandler viewPortHandler) {
        super(pieChart, chartAnimator, viewPortHandler);
    }

    // Returns the stored {original y, placed y} pair whose original y is closest to the given y.
    public final float[] findNearestLabel(float[][] labels, float y) {
        ArrayList distances = new ArrayList();
        ArrayList originalYs = new ArrayList();
        ArrayList placedYs = new ArrayList();
        // Only slots with a nonzero original y are considered, so zero marks an empty slot, and a
        // label whose y is exactly 0 is treated as empty too.
        for (int i = 0; i < labels[0].length; i++) {
            if (labels[0][i] != 0.0f) {
                distances.add(Float.valueOf(Math.abs(labels[0][i] - y)));
                originalYs.add(Float.valueOf(labels[0][i]));
                placedYs.add(Float.valueOf(labels[1][i]));
            }
        }
        float[] result = new float[2];
        // With no recorded labels it returns {0, 0}, which callers read as having no neighbour.
        if (distances.size() == 0) {
            return result;
        }
        float floatValue = ((Float) distances.get(0)).floatValue();
        result[0] = ((Float) originalYs.get(0)).floatValue();
        result[1] = ((Float) placedYs.get(0)).floatValue();
        // Strict less-than keeps the first of equally near labels: with stored ys 100 and 140 and
        // y 120, both are 20 away and the pair for 100 is returned.
        for (int i2 = 0; i2 < distances.size(); i2++) {
            if (((Float) distances.get(i2)).floatValue() < floatValue) {
                floatValue = ((Float) distances.get(i2)).floatValue();
                result[0] = ((Float) originalYs.get(i2)).floatValue();
                result[1] = ((Float) placedYs.get(i2)).floatValue();
            }
        }
        return result;
    }

    @Override
    public final void drawValues(Canvas canvas) {
        // Element type for the reflectively created 2 × entryCount label tables below.
        Class cls = float.class;
        MPPointF centerCircleBox = this.mChart.getCenterCircleBox();
        float radius = this.mChart.getRadius();
        float rotationAngle = this.mChart.getRotationAngle();
        float[] drawAngles = this.mChart.getDrawAngles();
        float[] absoluteAngles = this.mChart.getAbsoluteAngles();
        Objects.requireNonNull(this.mAnimator);
        Objects.requireNonNull(this.mAnimator);
        // Half the ring thickness: radius 200 with a 50% hole gives (200 − 100) / 2 = 50.
        float roundedRadius = (radius - this.mChart.getHoleRadius() * radius / 100.0f) / 2.0f;
        float holeRadiusPercent = this.mChart.getHoleRadius() / 100.0f;
        // Default inward distance from the rim for inside text, 36% of the radius. It is replaced
        // when a hole is drawn.
        float labelRadiusOffset = radius / 10.0f * 3.6f;
        PieChart chart = this.mChart;
        if (chart.isDrawHoleEnabled()) {
            labelRadiusOffset = MathUtils.solveLinear(radius, holeRadiusPercent, radius, 2.0f);
            if (!chart.isDrawSlicesUnderHoleEnabled() && chart.isDrawRoundedSlicesEnabled()) {
                // Rounded slices that are not drawn under the hole shift the start angle by the
                // arc angle of half the ring thickness: 50 × 360 / (2π × 200) ≈ 14.3°.
                rotationAngle = (float) (roundedRadius * 360.0f / (radius * 6.283185307179586) + rotationAngle);
            }
        }
        // labelRadius is the circle that inside text sits on, and it also scales both parts of the
        // leader line.
        float labelRadius = radius - labelRadiusOffset;
        PieData data = chart.getData();
        java.util.List dataSets = data.getDataSets();
        float yValueSum = data.getYValueSum();
        boolean drawEntryLabels = this.mChart.isDrawEntryLabelsEnabled();
        canvas.save();
        // A 5 dp gap between the end of the leader line and its text.
        float convertDpToPixel = Utils.convertDpToPixel(5.0f);
        // xIndex counts entries across all data sets to index the chart-wide drawAngles and
        // absoluteAngles arrays, while i4 restarts at 0 for each set.
        int xIndex = 0;
        for (int i3 = 0; i3 < dataSets.size(); i3++) {
            IPieDataSet pieDataSet = (IPieDataSet) dataSets.get(i3);
            boolean isVisible = pieDataSet.isDrawValuesEnabled();
            if (isVisible || drawEntryLabels) {
                PieDataSet.ValuePosition valuePosition = pieDataSet.getXValuePosition();
                PieDataSet.ValuePosition labelPosition = pieDataSet.getYValuePosition();
                applyValueTextStyle(pieDataSet);
                Rect rect = new Rect();
                Paint paint = this.mValuePaint;
                String text = this.sampleText;
                paint.getTextBounds(text, 0, text.length(), rect);
                this.mValuePaint.setColor(pieDataSet.getColor(i3));
                // Minimum vertical gap between stacked labels, 1.4 times the sample text height:
                // 20 px gives 28 px.
                int height = (int) (rect.height() * 1.4f);
                float textHeight = Utils.calcTextHeight(this.mValuePaint, "Q");
                // One text line plus 4 dp. It is the offset for a second text line and is added to
                // the gap in the overlap test.
                float calcTextHeight = Utils.convertDpToPixel(4.0f) + textHeight;
                ValueFormatter valueFormatter = pieDataSet.getValueFormatter();
                int entryCount = pieDataSet.getEntryCount();
                this.mValueLinePaint.setColor(pieDataSet.getValueLineColor());
                this.mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(pieDataSet.getValueLineWidth()));
                pieDataSet.isAutomaticallyDisableSliceSpacingEnabled();
                float sliceSpace = pieDataSet.getSliceSpace();
                MPPointF iconsOffset = MPPointF.getInstance(pieDataSet.getIconsOffset());
                iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);
                // Row 0 holds each label's original y, row 1 its placed y.
                float[][] leftLabels = (float[][]) Array.newInstance(cls, new int[]{2, entryCount});
                // Separate tables per side are created fresh for each data set, so a label is only
                // pushed against earlier labels of the same set and side.
                float[][] rightLabels = (float[][]) Array.newInstance(cls, new int[]{2, entryCount});
                for (int i4 = 0; i4 < entryCount; i4++) {
                    PieEntry entryForIndex = pieDataSet.getEntryForIndex(i4);
                    // Start angle of this slice: 0 for the first entry, otherwise the cumulative
                    // end angle of the previous entry.
                    float angle = xIndex == 0 ? 0.0f : absoluteAngles[xIndex - 1] * 1.0f;
                    // Mid-angle of the slice after subtracting half the slice spacing, converted
                    // to degrees as spacing / (labelRadius × π/180), plus the chart rotation. With
                    // drawAngle 90, start 0, no spacing and rotation 270, the result is 45 + 270 =
                    // 315.
                    float transformedAngle = ((drawAngles[xIndex] - sliceSpace / (labelRadius * 0.017453292f) / 2.0f) / 2.0f + angle) * 1.0f + rotationAngle;
                    // In percent mode the y is divided by the data total: 25 out of 200 gives
                    // 12.5.
                    String formattedValue = valueFormatter.getPieLabel(this.mChart.isUsePercentValuesEnabled() ? entryForIndex.getY() / yValueSum * 100.0f : entryForIndex.getY(),
                            entryForIndex);
                    String label = entryForIndex.getLabel();
                    // 0.017453292 is π/180, which converts degrees to radians.
                    double radians = transformedAngle * 0.017453292f;
                    float cos = (float) Math.cos(radians);
                    float sin = (float) Math.sin(radians);
                    // OUTSIDE_SLICE draws outside with a leader line and INSIDE_SLICE draws inside.
                    // Entry labels follow the x position and values follow the y position.
                    boolean drawLabelOutside = drawEntryLabels && valuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean drawValueOutside = isVisible && labelPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    boolean drawLabelInside = drawEntryLabels && valuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                    boolean drawValueInside = isVisible && labelPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                    if (drawLabelOutside || drawValueOutside) {
                        float valueLine1Length = pieDataSet.getValueLinePart1Length();
                        float valueLine2Length = pieDataSet.getValueLinePart2Length();
                        // Fraction of the radius at which the first line segment starts.
                        float valueLinePosition = pieDataSet.getValueLinePart1OffsetPercentage() / 100.0f;
                        float line1Radius;
                        if (this.mChart.isDrawHoleEnabled()) {
                            float holeRadius = radius * holeRadiusPercent;
                            line1Radius = ParamChecks.computeOffset(radius, holeRadius, valueLinePosition, holeRadius);
                        } else {
                            // Without a hole the start is that fraction times the radius: 0.75 ×
                            // 200 = 150.
                            line1Radius = valueLinePosition * radius;
                        }
                        float line2Width;
                        if (pieDataSet.isValueLineVariableLength()) {
                            // A variable length shortens the horizontal segment toward the sides.
                            // |sin| is 1 at 90° and 270°, giving the full length, and 0 at 0° and
                            // 180°, giving no length.
                            line2Width = valueLine2Length * labelRadius * (float) Math.abs(Math.sin(radians));
                        } else {
                            line2Width = valueLine2Length * labelRadius;
                        }
                        float startX = line1Radius * cos;
                        float centerX = centerCircleBox.x;
                        float lineStartX = startX + centerX;
                        float centerY = centerCircleBox.y;
                        float lineStartY = line1Radius * sin + centerY;
                        // The bend point lies valueLine1Length beyond labelRadius: a part length
                        // of 0.3 with labelRadius 140 gives 1.3 × 140 = 182.
                        float bendRadius = (valueLine1Length + 1.0f) * labelRadius;
                        float bendX = bendRadius * cos + centerX;
                        float bendY = bendRadius * sin + centerY;
                        double normalizedAngle = transformedAngle % 360.0;
                        float lineEndX;
                        float textX;
                        // Angles from 90 to 270 lie on the left half, so the text is right-aligned
                        // and the horizontal segment runs left.
                        if (normalizedAngle >= 90.0 && normalizedAngle <= 270.0) {
                            // The lookup runs before this label's own slot is filled, so it only
                            // sees earlier labels. The original y is stored at once, and the
                            // placed y only after any shift.
                            float[] nearest = findNearestLabel(leftLabels, bendY);
                            leftLabels[0][i4] = bendY;
                            if (nearest[0] != 0.0f) {
                                float distance = Math.abs(nearest[0] - bendY);
                                float minGap = height;
                                if (distance < minGap + calcTextHeight) {
                                    bendY = nearest[1] - minGap;
                                }
                            }
                            lineEndX = bendX - line2Width;
                            this.mValuePaint.setTextAlign(Paint.Align.RIGHT);
                            if (drawLabelOutside) {
                                this.mEntryLabelsPaint.setTextAlign(Paint.Align.RIGHT);
                            }
                            textX = lineEndX - convertDpToPixel;
                            leftLabels[1][i4] = bendY;
                        } else {
                            float[] nearest = findNearestLabel(rightLabels, bendY);
                            rightLabels[0][i4] = bendY;
                            if (nearest[0] != 0.0f) {
                                float distance = Math.abs(nearest[0] - bendY);
                                float minGap = height;
                                if (distance < minGap + calcTextHeight) {
                                    // The right side mirrors this downward: a neighbour placed at
                                    // 280 with gap 28 gives 308.
                                    bendY = nearest[1] + minGap;
                                }
                            }
                            lineEndX = bendX + line2Width;
                            this.mValuePaint.setTextAlign(Paint.Align.LEFT);
                            if (drawLabelOutside) {
                                this.mEntryLabelsPaint.setTextAlign(Paint.Align.LEFT);
                            }
                            textX = lineEndX + convertDpToPixel;
                            rightLabels[1][i4] = bendY;
                        }
                        // 1122867 (0x112233) means no value line color is set
                        if (pieDataSet.getValueLineColor() != 1122867) {
                            if (pieDataSet.isUseValueColorForLineEnabled()) {
                                this.mValueLinePaint.setColor(pieDataSet.getColor(i4));
                            }
                            // The first segment runs from the slice to the possibly shifted bend
                            // point, so it slants toward a moved label. The second segment stays
                            // horizontal at that y.
                            canvas.drawLine(lineStartX, lineStartY, bendX, bendY, this.mValueLinePaint);
                            canvas.drawLine(bendX, bendY, lineEndX, bendY, this.mValueLinePaint);
                        }
                        // When both are shown, the value sits on the line and the entry label one
                        // text line below. When either is shown alone, it is lowered by half a
                        // line.
                        if (drawLabelOutside && drawValueOutside) {
                            drawValue(canvas, formattedValue, textX, bendY, pieDataSet.getValueTextColor(i4));
                            // Before drawing, i4 is compared with the chart data's total entry
                            // count and the label is checked for null.
                            if (i4 < data.getEntryCount() && label != null) {
                                canvas.drawText(label, textX, bendY + calcTextHeight, this.mEntryLabelsPaint);
                            }
                        } else if (drawLabelOutside) {
                            if (i4 < data.getEntryCount() && label != null) {
                                canvas.drawText(label, textX, calcTextHeight / 2.0f + bendY, this.mEntryLabelsPaint);
                            }
                        } else if (drawValueOutside) {
                            drawValue(canvas, formattedValue, textX, calcTextHeight / 2.0f + bendY, pieDataSet.getValueTextColor(i4));
                        }
                    }
                    if (drawLabelInside || drawValueInside) {
                        // Inside text is centred on labelRadius along the slice mid-angle.
                        float x = cos * labelRadius + centerCircleBox.x;
                        float y = sin * labelRadius + centerCircleBox.y;
                        this.mValuePaint.setTextAlign(Paint.Align.CENTER);
                        this.mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
                        if (drawLabelInside && drawValueInside) {
                            drawValue(canvas, formattedValue, x, y, pieDataSet.getValueTextColor(i4));
                            if (i4 < data.getEntryCount() && label != null) {
                                canvas.drawText(label, x, y + calcTextHeight, this.mEntryLabelsPaint);
                            }
                        } else if (drawLabelInside) {
                            if (i4 < data.getEntryCount() && label != null) {
                                canvas.drawText(label, x, calcTextHeight / 2.0f + y, this.mEntryLabelsPaint);
                            }
                        } else if (drawValueInside) {
                            drawValue(canvas, formattedValue, x, calcTextHeight / 2.0f + y, pieDataSet.getValueTextColor(i4));
                        }
                    }
                    // Advances the chart-wide index only after all drawing for this entry is done.
                    xIndex++;
                }
                // Returns the pooled offset point obtained above to the MPPointF pool.
                MPPointF.recycleInstance(iconsOffset);
            }
        }
        MPPointF.recycleInstance(centerCircleBox);
        // Restores the canvas state saved before the loop.
        canvas.restore();
    }
}
