package app.ui3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.renderer.BarChartRenderer as ChartBarRenderer

/**
 * Draws each bar with rounded top corners.
 */
class BarChartRenderer(chart: BarChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    ChartBarRenderer(chart, animator, viewPortHandler) {

    val barRect = RectF()

    override fun drawData(c: Canvas) {
        val barData = mChart.barData ?: return
        c.save()
        c.clipRect(mViewPortHandler.contentRect)
        barData.dataSets.forEachIndexed { index, set -> drawDataSet(c, set, index) }
        c.restore()
    }

    fun drawDataSet(canvas: Canvas, dataSet: IBarDataSet, index: Int) {
        val barWidth = mChart.barData.barWidth
        // With one color the paint is set once; otherwise it is set per bar.
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }
        for (j in 0 until dataSet.entryCount) {
            val r = barRect(dataSet, j, barWidth)
            if (r[2] < mViewPortHandler.contentLeft()) continue
            if (r[0] > mViewPortHandler.contentRight()) break
            if (!isSingleColor) {
                mRenderPaint.color = dataSet.getColor(j)
            }
            barRect.set(r[0], r[1], r[2], r[3])
            // only the top corners are rounded
            val radii = floatArrayOf(4f, 4f, 4f, 4f, 4f, 0f, 0f, 0f)
            val path = Path()
            path.addRoundRect(barRect, radii, Path.Direction.CCW)
            canvas.drawPath(path, mRenderPaint)
        }
    }
}
