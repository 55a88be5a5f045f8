package app.popup

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import com.callalio.common.bean.SolveMethodBean
import listener.ItemSelectListener

class SolveMethodItemClickListener(private val popup: SolveMethodPopupWindow) : ItemSelectListener {
    /**
     * Does nothing until popup.listener is set. Checks are cleared from every expandedNodes entry
     * down before the clicked path is marked, so only that path is checked when the listener runs.
     */
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        if (popup.listener != null) {
            val node = adapter.getItem(position) as SolveMethodBean
            val mode = popup.selectMode
            // Equivalent to mode != 2 || position != 0.
            if (mode != 2 || mode == 2 && position != 0) {
                popup.collapseSiblings(node, position)
            }
            // Every subtree is cleared. An empty list skips clearing.
            if (!popup.expandedNodes.isEmpty()) {
                popup.expandedNodes.forEach { popup.uncheckDescendants(it) }
            }
            node.isClickChecked = true
            popup.checkParents(node)
            popup.listener!!.onSolveMethodSelected(node, node.id, node.name)
            popup.dismiss()
        }
    }
}
