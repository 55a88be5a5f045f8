/*
 * Passes a value and the holder's current position to the adapter's onCheckChanged, if set.
 */
package app.adapter4

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChildClickCallback(
    private val adapter: QuesTypeAdapter,
    private val holder: BaseViewHolder
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        adapter.onCheckChanged?.invoke(holder.getAbsoluteAdapterPosition(), value)
    }
}
