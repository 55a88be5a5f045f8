/*
 * Handles a tap on a catalogue tree item. Every tapped node goes to the fragment's expandNode with
 * its position. Only a leaf node then becomes the fragment's treeId and triggers loadData.
 */
package app.listeners

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import adapter.listener.ItemSelectListener
import android.view.View
import com.callalio.common.bean.EliteNode
import com.callalio.paper.fragment.EliteCatalogueFragment

// EliteNodeClickListener: ItemSelectListener.onItemClick -> expandNode, treeId=id, loadData
class EliteNodeClickListener(
    private val fragment: EliteCatalogueFragment
) : ItemSelectListener {

    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val node = adapter.getItem(position) as EliteNode
        fragment.expandNode(node, position)
        if (node.isLeaf) {
            fragment.treeId = node.id
            fragment.loadData()
        }
    }
}
