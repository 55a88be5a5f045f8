package adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.Question
import java.util.Collections

/**
 * Long-press drag of question rows in the composition center. Section rows stay in place; when a
 * drag ends, [onMoved] gets the row's final index in [questions].
 */
class BasketDragCallback(
    private val questions: MutableList<Question>,
    private val adapter: BasketQuesAdapter,
    private val onMoved: (Int) -> Unit
) : ItemTouchHelper.Callback() {

    private fun index(holder: RecyclerView.ViewHolder) = holder.bindingAdapterPosition - adapter.headerLayoutCount

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val i = index(viewHolder)
        val movable = !adapter.editMode && i in questions.indices && !questions[i].isSection
        return makeMovementFlags(if (movable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = index(viewHolder)
        val to = index(target)
        // A question may not be moved above the first section row.
        if (from !in questions.indices || to !in questions.indices || to == 0) return false
        Collections.swap(questions, from, to)
        adapter.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        adapter.lastDragTime = System.currentTimeMillis()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val i = index(viewHolder)
        if (i in questions.indices) onMoved(i)
    }
}
