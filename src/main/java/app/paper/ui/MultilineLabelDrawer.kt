package app.paper.ui

import android.graphics.Canvas
import chartcomponent.ChartAxis
import chartutil.ChartTransformer
import chartutil.ChartUtils
import chartutil.ChartViewport
import chartutil.LabelAnchor
import renderer.AxisLabelRenderer

class MultilineLabelDrawer(paint: ChartViewport, textMetrics: ChartAxis, style: ChartTransformer) : AxisLabelRenderer(paint, textMetrics, style) {

    // Draws each line of the label one text height below the previous one.
    override fun drawMultilineLabel(canvas: Canvas, formattedLabel: String, x: Float, y: Float, labelPaint: LabelAnchor) {
        // Splits only on "\n", so an empty label still draws one empty line.
        val lines = formattedLabel.split("\n")
        for (i in lines.indices) {
            // Offsets use textPaint's size: with textSize 30, three lines sit at y, y+30, y+60.
            ChartUtils.drawAxisText(canvas, lines[i], x, y + textPaint.textSize * i, textPaint, labelPaint)
        }
    }
}
