/*
 * Handles a tap on a chapter row of TextbookChapterPopupWindow when a listener is set. It updates
 * expansion and moves the selection to the tapped node through selectChapter. It then reports the
 * node with the popup's textbooks and chapterList, and closes the popup.
 */
package app.popup

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.callalio.paper.bean.ChapterNode
import listener.ItemSelectListener

class TextbookChapterItemClickListener(private val popup: TextbookChapterPopupWindow) :
    ItemSelectListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        if (popup.listener != null) {
            val node: ChapterNode = adapter.getItem(position) as ChapterNode
            popup.updateSiblings(node, position)
            popup.selectChapter(node)
            popup.listener!!.onSelected(
                node, node.id, node.name, popup.textbooks, popup.chapterList
            )
            popup.dismiss()
        }
    }
}
