/*
 * Loads the chapter tree for the paper list. Nodes are appended to chapterNodes, every root is
 * checked, expanded and recorded, and then papers are loaded. Null or empty data shows a popup and
 * loads nothing.
 */
package app.listeners

import android.widget.TextView
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.fragment.PaperListFragment
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

class PaperListChapterCallback(val fragment: PaperListFragment) : BaseApiCallback() {
    override fun onSuccess(response: Any) {
        val bean = response as RetrofitBaseBean<List<ChapterNode>?>
        if (!fragment.isAdded) return
        if (bean.data != null && bean.data!!.isNotEmpty()) {
            // addAll appends, so a later response adds its nodes after those already held, and the
            // loop rescans them all.
            fragment.chapterNodes.addAll(bean.data!!)
            for (node in fragment.chapterNodes) {
                // Every root node (pid 0) is checked, expanded and added. With several roots, the
                // last one's id and name remain in selectedChapterId and tv_guide.
                if (node.pid == 0) {
                    fragment.selectedChapterId = node.id
                    fragment.requireView().findViewById<TextView>(R.id.tv_guide).text = node.name
                    node.isChecked = true
                    fragment.expandChapterTree(node)
                    fragment.unusedFilterList.add(node)
                }
            }
            fragment.loadPapers()
        } else {
            fragment.createPopupOperating(fragment.getString(R.string.app_request_null_toast_new))
        }
    }

    /**
     * On failure the loading dialog is hidden and a message shown, but papers are not loaded.
     */
    public override fun showToast(s: String) {
        LoadingDialogs.hide()
        fragment.createPopupOperating(s)
    }
}
