package app.ui3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

import o00OOooO.o0000_2

import o00OOooo.o0000O_2

import o00OoOoO.o000O_2

import o00Oo0O0.o0Oo0oo_2

import oOooo0o.o00OO_2

open class BarChartRenderer(chart: o0000O_2?, animator: o00OO_2?, viewPortHandler: o0Oo0oo_2?):o00Oo00.OooO0O0_2(chart, animator, viewPortHandler) {
    
    val barRect = RectF()

    /**
     * Indices whose data set is null or has highlighting off are skipped; the rest draw with 25 px
     * corners.
     */
    override fun drawHighlighted(canvas: Canvas, indices: Array<out o0000_2>) {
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
                prepareBarHighlight(e.x,y1,barData.barWidth / 2f,trans)
                high.drawX = mBarRect.centerX()
                high.drawY = mBarRect.top
                Path()
                canvas.drawRoundRect(mBarRect,25f,25f,mHighlightPaint);
            }
        }
    }

    override fun drawDataSet(canvas: Canvas, dataSet: o000O_2, index: Int) {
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
                trans.rectValueToPixel(barRect)
                // Entries run in index order: one left of the content on its right edge is skipped,
                // and the first right of the content on its left edge ends the loop.
                if(!(mViewPortHandler as o0Oo0oo_2).isInBoundsLeft(barRect.right)){
                    continue
                }
                if(!(mViewPortHandler as o0Oo0oo_2).isInBoundsRight(barRect.left)){
                    break
                }
                // The shadow spans the full top-to-bottom height of the content rect.
                barRect.top = (mViewPortHandler as o0Oo0oo_2).contentRect.top
                barRect.bottom = (mViewPortHandler as o0Oo0oo_2).contentRect.bottom
                canvas.drawRect(barRect,mShadowPaint)
            }
        }
        val buffer = mBarBuffers.get(index)
        buffer.phaseX = 1.0f
        buffer.phaseY = 1.0f
        mChart.isInverted(dataSet.axisDependency)
        buffer.inverted = false
        buffer.barWidth = mChart.barData.barWidth
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)
        // With one color the paint is set once; otherwise it is set per bar.
        val isSingleColor = dataSet.colors.size == 1
        if(isSingleColor){
            mRenderPaint.color = dataSet.color
        }
        var j = 0
        // The buffer holds four floats per bar: left, top, right, bottom. So j / 4 is the bar
        // index, e.g. j = 8 is bar 2.
        while(j < buffer.buffer.size){
            if((mViewPortHandler as o0Oo0oo_2).isInBoundsLeft(buffer.buffer[j + 2])){
                if(!(mViewPortHandler as o0Oo0oo_2).isInBoundsRight(buffer.buffer[j])){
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
