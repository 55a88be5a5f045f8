/*
 * Lets rows of QuestionListAdapter be reordered by long press while the adapter is collapsed. Each
 * step moves the item through the shared questions list, and only the final position is reported,
 * once the drag ends. The held card is raised to 5dp and settles at 2dp afterwards.
 */
package app.adapter2

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.playback.dpToPx
import com.callalio.common.bean.Question
import java.util.Collections

class SimpleQuestionDragCallback(
    val questions: List<Question>,
    val adapter: QuestionListAdapter,
    val onDragFinished: (itemPos: Int) -> Unit   // 仅回调最终位置
) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = true

    override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder): Int {
        // Rows of view type -99, and every row while the adapter is expanded, get no drag flags,
        // so they cannot be picked up.
        val dragFlags = if (adapter.isCollapsed && vh.itemViewType != -99)
            ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        val from = viewHolder.absoluteAdapterPosition
        val to   = target.absoluteAdapterPosition

        // Returning true without touching the data or the adapter keeps the dragged item from
        // moving into position 0.
        if (to == 0) return true // 目标为首位时不交换
        if (from < to) for (i in from until to) Collections.swap(questions, i, i + 1)
        else           for (i in from downTo to + 1) Collections.swap(questions, i, i - 1)
        // No "number" payload is sent here, so rows are not rebound during the drag.
        adapter.notifyItemMoved(from, to)
        return true
    }

    /** 拖动结束时回调最终位置 */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The position is read after all moves. It is RecyclerView.NO_POSITION if the holder has
        // lost its position.
        onDragFinished(viewHolder.absoluteAdapterPosition) // 抬起位置
        viewHolder.itemView.findViewById<CardView?>(R.id.cardView)?.cardElevation =
            dpToPx(recyclerView.context, 2f)
    }

    override fun onSwiped(vh: RecyclerView.ViewHolder, d: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {

        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            viewHolder.itemView?.findViewById<CardView>(R.id.cardView)?.cardElevation = dpToPx(viewHolder.itemView.context, 5f)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }
}
