package app.chart.pie;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.ui3.BarChartRenderer;

/** app.ui3.BarChartRenderer under the name the custom bar chart builds its renderer by. */
public class BarValueRenderer extends BarChartRenderer {
    public BarValueRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
