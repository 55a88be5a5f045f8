package app.paper.ui

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * scoreLabels needs at least six entries, or the tick at 100 indexes past the end.
 */
class ScoreAxisFormatter(private val scoreLabels: Array<String>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axisBase: AxisBase?): String {
        // Ticks 0, 20, ..., 100 map to label indices 0..5; any other value uses the first label
        val index = when (value) {
            0f -> 0
            20f -> 1
            40f -> 2
            60f -> 3
            80f -> 4
            100f -> 5
            else -> 0
        }
        return scoreLabels[index]
    }
}
