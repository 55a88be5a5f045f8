// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a small
// chart engine (bar and pie charts with axes) offering the members the app calls.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
