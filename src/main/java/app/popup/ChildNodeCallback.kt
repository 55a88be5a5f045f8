/*
 * Finishes the child load that KnowledgePopup.expandOrLoad starts: the fetched children are
 * attached under the tapped node, which is then expanded at its list position.
 */
package app.popup

import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.KnowledgeNode

class ChildNodeCallback(
    private val node: KnowledgeNode,
    private val position: Int,
    private val popup: KnowledgePopup
) : BaseApiCallback() {

    override fun showToast(msg: String?) {
        LoadingDialogs.hideLoading()
        LoadingDialogs.showMessage(popup.context as AppCompatActivity, msg, 3)
    }

    override fun onSuccess(response: Any?) {
        val body = response as RetrofitBaseBean<List<KnowledgeNode>>
        LoadingDialogs.hideLoading()
        if (body.data != null) {
            // Children sit one level below their parent (a level-2 node's children get level 3),
            // start collapsed, link back to node, and are click-checked only if their id matches
            // selectedId.
            val nextLevel = node.level + 1
            body.data?.forEach {
                it.setLevel(nextLevel)
                it.isExpanded = false
                it.setParentNode(node)
                popup.selectedId?.let { id ->
                    it.setClickChecked(it.id == id)
                }
            }

            node.childNode!!.addAll(body.data!!)
            // A node read without children stands expanded (BaseExpandNode's default): it is collapsed,
            // so the toggle below shows the children it now holds.
            node.isExpanded = false
            // The position was taken when the request was sent; if it is now outside the adapter's
            // data, the children stay attached but the list is left unchanged.
            if (position >= 0 && position < popup.adapter.data.size) {
                popup.adapter.expandOrCollapse(position, true, true, 110)
                popup.uncheckSiblings(node)
            }
            return
        }
        LoadingDialogs.showMessage(
            popup.context as AppCompatActivity,
            popup.context.getString(R.string.data_empty),
            3
        )
    }
}
