/*
 * Receives the chapter-node list for a chosen textbook and rebuilds the chapter tree of
 * TextbookChapterPopupWindow from it. The flat list replaces mAllNodes, nodes whose pid is 0
 * become the roots in mChapters after bindChildren links their children, and the roots are handed
 * to the popup's adapter. An empty or missing list only shows the data_empty message and leaves
 * the earlier lists as they were.
 */
package app.popup

import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.ChapterNode

/**
 * 教材筛选
 */
class ChapterNodeCallback(
    private val popup: TextbookChapterPopupWindow
) : BaseApiCallback() {

    /**
     * Hides the loading dialog and shows the data_empty string, whatever message is passed in.
     */
    override fun showToast(message: String?) {
        LoadingDialogs.hideLoading()
        LoadingDialogs.showMessage(
            popup.context as AppCompatActivity,
            popup.context.getString(R.string.data_empty),
            3
        )
    }

    override fun onSuccess(baseBean: Any?) {
        val bean = baseBean as RetrofitBaseBean<List<ChapterNode>?>
        val data = bean.data
        if (data == null || data.isEmpty()) {
            LoadingDialogs.showMessage(
                popup.context as AppCompatActivity,
                popup.context.getString(R.string.data_empty),
                3
            )
            return
        }

        popup.mAllNodes.clear()
        popup.mAllNodes.addAll(data)
        popup.mChapters.clear()

        // 初始化层级结构
        for (node in popup.mAllNodes) {
            if (node.pid == 0) {
                popup.bindChildren(node)
                popup.mChapters.add(node)
            }
        }

        popup.adapter.setList(popup.mChapters)
    }
}
