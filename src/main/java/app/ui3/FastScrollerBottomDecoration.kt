/*
 * Gives the adapter's last item a bottom offset equal to the height of the first visible item in
 * the fast scroller's RecyclerView. The offset is zero when that item has no bound view holder,
 * and no offset is set when no item is visible.
 */
package app.ui3

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callalio.common.view.RecyclerViewFastScroller

class FastScrollerBottomDecoration(private val fastScroller: RecyclerViewFastScroller):RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With no adapter, itemCount is -1, so the target position is -2 and matches no child.
        val itemCount = parent.adapter?.itemCount?:-1
        if(parent.getChildAdapterPosition(view) == itemCount - 1){
            val firstPosition = ((fastScroller.recyclerView?:throw UninitializedPropertyAccessException("recyclerView")).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if(firstPosition != RecyclerView.NO_POSITION){
                val vh = parent.findViewHolderForAdapterPosition(firstPosition)
                outRect.bottom = vh?.run{ itemView.height } ?:0
            }
        }
    }
}
