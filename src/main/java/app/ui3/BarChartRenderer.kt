/*
 * Replaces MPAndroidChart's bar drawing with rounded shapes. Highlights are drawn as rounded
 * rectangles over the touched bar, and each bar is drawn as a path whose top corners are rounded.
 * drawDataSet first fills full-height shadow columns when bar shadows are enabled. It then feeds
 * the data set into that index's bar buffer, converts the buffer to pixels and draws the bars that
 * fall within the viewport. Both methods use the base renderer's paints, transformers and buffers
 * rather than their own.
 */
package app.ui3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

import com.github.mikephil.charting.highlight.Highlight

import com.github.mikephil.charting.charts.BarChart

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

import com.github.mikephil.charting.utils.ViewPortHandler

import com.github.mikephil.charting.animation.ChartAnimator

open class BarChartRenderer(chart: BarChart?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?):com.github.mikephil.charting.renderer.BarChartRenderer(chart, animator, viewPortHandler) {
    
    /**
     * Scratch rectangle reused for every shadow column, so the shadow loop allocates no rectangles
     * per entry.
     */
    val barRect = RectF()

    /**
     * Indices whose data set is null or has highlighting off are skipped; the rest draw with 25 px
     * corners.
     */
    override fun drawHighlighted(canvas: Canvas, indices: Array<out Highlight>) {
        val barData = mChart.barData
        for(high in indices){
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            if(set == null || !set.isHighlightEnabled){
                continue
            }
            val e = set.getEntryForXValue(high.x,high.y)
            if(isInBoundsX(e,set)){
                val trans = mChart.getTransformer(set.axisDependency)
                mHighlightPaint.color = set.highLightColor
                mHighlightPaint.alpha = set.highLightAlpha
                val y1 = e.y
                // prepareBarHighlight sets mBarRect to the bar's pixel rectangle, built from the
                // entry's x and y and half the bar width on each side of x.
                prepareBarHighlight(e.x,y1,barData.barWidth / 2f,trans)
                // The Highlight records the bar's top-center pixel, which MPAndroidChart uses to
                // place markers.
                high.drawX = mBarRect.centerX()
                high.drawY = mBarRect.top
                Path()
                canvas.drawRoundRect(mBarRect,25f,25f,mHighlightPaint);
            }
        }
    }

    override fun drawDataSet(canvas: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        dataSet.barBorderWidth
        mBarBorderPaint.strokeWidth = com.github.mikephil.charting.utils.Utils.convertDpToPixel(0f)
        dataSet.barBorderWidth
        val drawBarShadow = mChart.isDrawBarShadowEnabled
        if(drawBarShadow){
            mShadowPaint.color = dataSet.barShadowColor
            val barWidthHalf = mChart.barData.barWidth / 2f
            // ceil(n * 1.0) equals n, so count is entryCount.
            val count = Math.min(Math.ceil((dataSet.entryCount * 1.0f).toDouble()).toInt(),dataSet.entryCount)
            for(j in 0 until count){
                val x = (dataSet.getEntryForIndex(j) as com.github.mikephil.charting.data.BarEntry).x
                barRect.left = x - barWidthHalf
                barRect.right = x + barWidthHalf
                // Converts the value-space left and right edges to pixels; top and bottom are
                // overwritten after the bounds checks.
                trans.rectValueToPixel(barRect)
                // Entries run in index order: one left of the content on its right edge is skipped,
                // and the first right of the content on its left edge ends the loop.
                if(!(mViewPortHandler as ViewPortHandler).isInBoundsLeft(barRect.right)){
                    continue
                }
                if(!(mViewPortHandler as ViewPortHandler).isInBoundsRight(barRect.left)){
                    break
                }
                // The shadow spans the full top-to-bottom height of the content rect.
                barRect.top = (mViewPortHandler as ViewPortHandler).contentRect.top
                barRect.bottom = (mViewPortHandler as ViewPortHandler).contentRect.bottom
                canvas.drawRect(barRect,mShadowPaint)
            }
        }
        // The base renderer keeps one buffer per data set index; phases of 1 feed every entry at
        // full height, with no animation scaling.
        val buffer = mBarBuffers.get(index)
        buffer.phaseX = 1.0f
        buffer.phaseY = 1.0f
        mChart.isInverted(dataSet.axisDependency)
        // Inversion is set to false whatever the axis reports, so bars are laid out as on a
        // non-inverted axis.
        buffer.inverted = false
        buffer.barWidth = mChart.barData.barWidth
        // feed writes four value-space floats per entry (left, top, right, bottom), and
        // pointValuesToPixel converts them to pixels in place.
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)
        // With one color, mRenderPaint is set once for all bars; otherwise each bar takes
        // dataSet.getColor(j / 4), where j / 4 is its entry index.
        val isSingleColor = dataSet.colors.size == 1
        if(isSingleColor){
            mRenderPaint.color = dataSet.color
        }
        var j = 0
        // Walks the buffer four floats at a time. A bar whose right edge lies left of the content
        // is skipped, and the first bar whose left edge lies right of it ends the loop. Example: j
        // = 8 is the third bar, with left at buffer[8] and right at buffer[10].
        while(j < buffer.buffer.size){
            if((mViewPortHandler as ViewPortHandler).isInBoundsLeft(buffer.buffer[j + 2])){
                if(!(mViewPortHandler as ViewPortHandler).isInBoundsRight(buffer.buffer[j])){
                    break
                }
                if(!isSingleColor){
                    mRenderPaint.color = dataSet.getColor(j / 4)
                }
                val left = buffer.buffer[j]
                val top = buffer.buffer[j + 1]
                val right = buffer.buffer[j + 2]
                val bottom = buffer.buffer[j + 3]
                val rect = RectF(left,top,right,bottom)
                // only the top corners are rounded
                val radii = floatArrayOf(4f, 4f, 4f, 4f,4f,0f,0f,0f)
                val path = Path()
                path.addRoundRect(rect,radii,Path.Direction.CCW)
                canvas.drawPath(path,mRenderPaint)
            }
            j += 4
        }
        
        
    }

}
