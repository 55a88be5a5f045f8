/*
 * Handles a tap on a chapter row of ChapterPopupWindow, and only when a selection listener is set.
 * It updates expansion, clears every check mark, and marks the tapped node clicked with its
 * ancestor chain checked. It then reports the node together with the whole chapter list and closes
 * the popup. Without a listener the tap does nothing.
 */
package app.popup

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.callalio.paper.bean.ChapterNode
import listener.ItemSelectListener

class ChapterItemClickListener(private val popup: ChapterPopupWindow) : ItemSelectListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        if (popup.listener != null) {
            // The cast assumes every adapter item is a ChapterNode.
            val node = adapter.getItem(position) as ChapterNode
            popup.updateSiblings(node, position)
            // Every top-level subtree is cleared. This must happen before checkAncestors,
            // or the new path would be wiped.
            if (popup.chapterNodes.isNotEmpty()) {
                popup.chapterNodes.forEach { popup.uncheckDescendants(it) }
            }
            node.isClickChecked = true
            popup.checkAncestors(node)
            popup.listener!!.onChapterSelected(node, node.id, node.name, popup.chapterNodes)
            popup.dismiss()
        }
    }
}
