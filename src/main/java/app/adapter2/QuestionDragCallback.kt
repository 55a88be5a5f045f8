/*
 * Lets questions be reordered by vertical drag only, with no swipe and no long-press start. Each
 * move shifts the item through the shared questions list, reports both positions through onMoved,
 * then notifies the adapter of the move plus a "number" partial change on both rows. While a row
 * is held, onSelectedChanged raises its card to 5dp and shows the pressed drag icon. clearView
 * drops the card back to 0dp and restores the normal icon.
 */
package app.adapter2

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.playback.dpToPx
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question
import java.util.Collections

/**
 * RecyclerView 拖拽回调（用于支持上下拖动题目时自动更新序号）
 *
 * @param questions 原始题目数据列表（Question 实体）
 * @param adapter 外层 ItemAdapter 实例，用于通知值更新
 * @param onMoved 每次移动时的回调
 */
class QuestionDragCallback(
    val questions: List<Question>,
    val adapter: ItemAdapter<Question, BaseViewHolder>,
    val onMoved: (fromPos: Int, toPos: Int) -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 上下拖动
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }
    /**
     * Long press does not start a drag, so ItemTouchHelper drags a row only when startDrag is
     * called for its holder.
     */
    override fun isLongPressDragEnabled(): Boolean = false
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        // 1. 禁止父布局截获本次手势
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)

        val fromPos = viewHolder.absoluteAdapterPosition
        val toPos   = target.absoluteAdapterPosition

        // 2. 交换本地数据
        if (fromPos < toPos) {
            // Adjacent swaps move one element instead of exchanging two. Moving from 1 to 3 swaps
            // (1,2) then (2,3), so the dragged item lands at 3 and the old items at 2 and 3 shift
            // to 1 and 2. Collections.swap needs a list whose set works at runtime.
            for (i in fromPos until toPos) Collections.swap(questions, i, i + 1)
        } else {
            for (i in fromPos downTo toPos + 1) Collections.swap(questions, i, i - 1)
        }

        // 3. 回调给外部
        onMoved(fromPos, toPos)

        // 4. 刷新 Adapter
        adapter.notifyItemMoved(fromPos, toPos)
        // The payload turns these into partial changes, so the payload overload of convert runs
        // for the two rows instead of a full rebind.
        adapter.notifyItemChanged(fromPos, "number")
        adapter.notifyItemChanged(toPos,   "number")

        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Runs when the drag ends and undoes what onSelectedChanged set.
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.findViewById<CardView>(R.id.cvCard)?.cardElevation =
            dpToPx(recyclerView.context, 0f)
        // 还原拖动图标
        viewHolder.itemView.findViewById<ImageView>(R.id.ivDrag)?.setImageResource(R.drawable.ic__03__draggable_h)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {

        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            viewHolder.itemView?.findViewById<CardView>(R.id.cvCard)?.cardElevation = dpToPx(viewHolder.itemView.context, 5f)
            viewHolder.itemView.findViewById<ImageView>(R.id.ivDrag)?.setImageResource(R.drawable.ic__03__draggable_h_pressed)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }
}
