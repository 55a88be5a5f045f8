// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** The value corners of a data set's bars, four floats a bar: left, top, right, bottom. */
public class BarBuffer {
    public final float[] buffer;
    public float phaseX = 1f;
    public float phaseY = 1f;
    /** Bars grow down from 0 when set. */
    public boolean inverted;
    public float barWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void feed(IBarDataSet data) {
        int count = Math.min(buffer.length / 4, (int) Math.ceil(data.getEntryCount() * phaseX));
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            float top = inverted ? Math.min(y, 0f) : Math.max(y, 0f);
            float bottom = inverted ? Math.max(y, 0f) : Math.min(y, 0f);
            buffer[i * 4] = e.getX() - barWidth / 2f;
            buffer[i * 4 + 1] = top;
            buffer[i * 4 + 2] = e.getX() + barWidth / 2f;
            buffer[i * 4 + 3] = bottom;
        }
    }
}
