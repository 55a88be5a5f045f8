/*
 * Gives every item the same spacing on all four sides, computed once from 6 dp.
 */
package app.ui3

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callalio.common.base.BaseApplication

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Converts 6 dp to pixels with rounding: at density 2.75, 6 * 2.75 + 0.5 = 17.0, which
     * truncates to 17.
     */
    var spacingPx = BaseApplication.getInstance().resources.displayMetrics.run {
        val value = 6
        (value * density + 0.5f).toInt()
    }
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A zero or negative spacing leaves the offsets set by super unchanged.
        if(spacingPx > 0){
            outRect.top = spacingPx
            outRect.bottom = spacingPx
            outRect.left = spacingPx
            outRect.right = spacingPx
        }
    }
}
