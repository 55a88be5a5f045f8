package app.ui3

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

import o00OOooO.o0000_2

import o00OOooo.o0000O_2

import o00OoOoO.o000O_2

import o00Oo0O0.o0Oo0oo_2

import oOooo0o.o00OO_2

class BarChartRenderer(chart: o0000O_2?, animator: o00OO_2?, viewPortHandler: o0Oo0oo_2?):o00Oo00.OooO0O0_2(chart, animator, viewPortHandler) {
    
    val barRect = RectF()

    /**
     * Indices whose data set is null or fails o00000Oo() are skipped; the rest draw with 25 px
     * corners.
     */
    override fun OooOOO(canvas: Canvas, indices: Array<out o0000_2>) {
        val barData = OooOOo0.barData
        for(high in indices){
            val set = barData.OooO0O0(high.OooO0o)
            if(set == null || !set.o00000Oo()){
                continue
            }
            val e = set.OooOo0o(high.OooO00o,high.OooO0O0)
            if(OooOOo(e,set)){
                val trans = OooOOo0.OooO0OO(set.o000000O())
                OooOOO.color = set.o000000()
                OooOOO.alpha = set.o00ooo()
                val y1 = e.OooOO0
                OooOo0O(e.OooOO0o,y1,barData.OooOO0 / 2f,trans)
                high.OooO = OooOOo.centerX()
                high.OooOO0 = OooOOo.top
                Path()
                canvas.drawRoundRect(OooOOo,25f,25f,OooOOO);
            }
        }
    }

    override fun OooOo00(canvas: Canvas, dataSet: o000O_2, index: Int) {
        val trans = OooOOo0.OooO0OO(dataSet.o000000O())
        OooOo0.color = dataSet.OooOo0()
        dataSet.OooOoo0()
        OooOo0.strokeWidth = o00Oo0O0.o0OOO0o_2.OooO0OO(0f)
        dataSet.OooOoo0()
        val drawBarShadow = OooOOo0.OooO00o()
        if(drawBarShadow){
            OooOo00.color = dataSet.OoooOoo()
            val barWidthHalf = OooOOo0.barData.OooOO0 / 2f
            // ceil(n * 1.0) equals n, so count is o00000().
            val count = Math.min(Math.ceil((dataSet.o00000() * 1.0f).toDouble()).toInt(),dataSet.o00000())
            for(j in 0 until count){
                val x = (dataSet.OoooO00(j) as o00OOOoO.Oooo0_2).OooOO0o
                barRect.left = x - barWidthHalf
                barRect.right = x + barWidthHalf
                trans.OooOO0(barRect)
                // Entries run in index order: one failing OooO0o0 on its right edge is skipped,
                // and the first failing OooO0o on its left edge ends the loop.
                if(!(OooOO0O as o0Oo0oo_2).OooO0o0(barRect.right)){
                    continue
                }
                if(!(OooOO0O as o0Oo0oo_2).OooO0o(barRect.left)){
                    break
                }
                // The shadow spans the full top-to-bottom height of OooO0O0.
                barRect.top = (OooOO0O as o0Oo0oo_2).OooO0O0.top
                barRect.bottom = (OooOO0O as o0Oo0oo_2).OooO0O0.bottom
                canvas.drawRect(barRect,OooOo00)
            }
        }
        val buffer = OooOOoo.get(index)
        buffer.OooO0OO = 1.0f
        buffer.OooO0Oo = 1.0f
        OooOOo0.OooO0Oo(dataSet.o000000O())
        buffer.OooO0o = false
        buffer.OooO0oO = OooOOo0.barData.OooOO0
        buffer.OooO0O0(dataSet)
        trans.OooO0oO(buffer.OooO0O0)
        // With one color the paint is set once; otherwise it is set per bar.
        val isSingleColor = dataSet.Ooooooo().size == 1
        if(isSingleColor){
            OooOOO0.color = dataSet.o00000O()
        }
        var j = 0
        // The buffer holds four floats per bar: left, top, right, bottom. So j / 4 is the bar
        // index, e.g. j = 8 is bar 2.
        while(j < buffer.OooO0O0.size){
            if((OooOO0O as o0Oo0oo_2).OooO0o0(buffer.OooO0O0[j + 2])){
                if(!(OooOO0O as o0Oo0oo_2).OooO0o(buffer.OooO0O0[j])){
                    break
                }
                if(!isSingleColor){
                    OooOOO0.color = dataSet.o000oOoO(j / 4)
                }
                val left = buffer.OooO0O0[j]
                val top = buffer.OooO0O0[j + 1]
                val right = buffer.OooO0O0[j + 2]
                val bottom = buffer.OooO0O0[j + 3]
                val rect = RectF(left,top,right,bottom)
                // only the top corners are rounded
                val radii = floatArrayOf(4f, 4f, 4f, 4f,4f,0f,0f,0f)
                val path = Path()
                path.addRoundRect(rect,radii,Path.Direction.CCW)
                canvas.drawPath(path,OooOOO0)
            }
            j += 4
        }
        
        
    }

}
