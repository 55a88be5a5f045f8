/*
 * Supplies a view holder's absolute adapter position, read afresh on each call.
 */
package app.adapter4

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AbsolutePositionProvider(
    val holder: BaseViewHolder
) : () -> Int {
    override fun invoke() = holder.getAbsoluteAdapterPosition()
}
