package app.paper.ui

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class MultilineLabelDrawer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    // Draws each line of the label one text height below the previous one.
    override fun drawLabel(canvas: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        // Splits only on "\n", so an empty label still draws one empty line.
        val lines = formattedLabel.split("\n")
        for (i in lines.indices) {
            // Offsets use the label paint's size: with textSize 30, three lines sit at y, y+30, y+60.
            Utils.drawXAxisValue(canvas, lines[i], x, y + mAxisLabelPaint.textSize * i, mAxisLabelPaint, anchor, angleDegrees)
        }
    }
}
