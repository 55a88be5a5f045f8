// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    boolean isHighlightEnabled();

    int getHighLightColor();

    int getHighLightAlpha();

    /** The entry at x (the first, when several are). */
    BarEntry getEntryForXValue(float x, float y);

    int getBarBorderColor();

    float getBarBorderWidth();

    int getBarShadowColor();
}
