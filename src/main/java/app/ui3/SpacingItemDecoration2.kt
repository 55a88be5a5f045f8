/*
 * Puts a gap of spacing pixels below list items. The first item gets no gap above it, and the last
 * gets none below it when includeLast is false.
 */
package app.ui3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.base.BaseApplication

class SpacingItemDecoration2 : RecyclerView.ItemDecoration() {

    /**
     * 列表内容最后一条Item是否绘制间距
     */
    var includeLast = true

    /**
     * Item之间的间距
     */
    var spacing: Int =
        (1 * BaseApplication.getContext().resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State,
    ) {
        // Super zeroes outRect, so the early return for the last item leaves it with no offset.
        super.getItemOffsets(outRect, view, parent, state)
        // Position 0 always gets the gap, even when includeLast is false and it is the only item.
        if (parent.getChildAdapterPosition(view) == 0) {
            //第一条Item上方不留间距，下方绘制间距
            outRect.top = 0
            outRect.bottom = spacing
        } else {
            //通过includeLast来确定是否给最后的Item绘制间距
            if (!includeLast && parent
                    .getChildAdapterPosition(view) == state.itemCount - 1
            ) return
            //绘制间距
            outRect.bottom = spacing
        }
    }
}
