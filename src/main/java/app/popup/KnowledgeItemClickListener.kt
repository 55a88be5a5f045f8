package app.popup

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import com.callalio.paper.bean.KnowledgeNode
import listener.ItemSelectListener

/**
 * 知识点列表点击回调
 */
class KnowledgeItemClickListener(
    private val popup: KnowledgePopup
) : ItemSelectListener {

    override fun onItemClick(
        adapter: ItemAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // With no listener the click is ignored entirely: nothing expands, gets checked or
        // dismisses.
        if (popup.listener != null) {
            val node = adapter.getItem(position) as KnowledgeNode
            // mode 为 2 时第一项不展开,其他的走展开
            if (popup.mode != 2 || (popup.mode == 2 && position != 0)) {
                popup.expandOrLoad(node, position)
            }
            // This clears the checked state under every list item before the new node and its
            // ancestors are marked. Doing it in this order keeps the new path from being wiped.
            if (popup.selectedNodes.isNotEmpty()) {
                popup.selectedNodes.forEach { popup.uncheckDescendants(it) }
            }
            node.clickChecked = true
            popup.checkAncestors(node)
            popup.listener!!.onKnowledgeSelected(node, node.id, node.name)
            popup.dismiss()
        }
    }
}
