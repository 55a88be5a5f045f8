// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the content rect; scaleX/transX give a zoomed, dragged x range. */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f, scaleX = 1f, transX;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    public void setScaleAndTranslation(float scaleX, float transX) {
        this.scaleX = scaleX;
        this.transX = transX;
    }

    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler v = mViewPortHandler;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = v.contentLeft() + (pts[i] - xMin) / xRange * v.contentWidth() * scaleX + transX;
            pts[i + 1] = v.contentBottom() - (pts[i + 1] - yMin) / yRange * v.contentHeight();
        }
    }

    /** The x value range currently visible: {from, to}. */
    public float[] visibleXRange() {
        float w = mViewPortHandler.contentWidth() * scaleX;
        float from = xMin + (-transX) / (w == 0f ? 1f : w) * xRange;
        return new float[]{from, from + xRange / scaleX};
    }

    /** The value rect's corners mapped to pixels; top and bottom swap into place. */
    public void rectValueToPixel(android.graphics.RectF r) {
        float[] pts = {r.left, r.top, r.right, r.bottom};
        pointValuesToPixel(pts);
        r.set(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]));
    }
}
