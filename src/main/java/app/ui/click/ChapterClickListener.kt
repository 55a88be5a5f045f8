package app.ui.click

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import com.callalio.common.bean.kt.ChapterBean
import listener.ItemSelectListener

class ChapterClickListener(val dialogHelper: ChapterSelectDialog) : ItemSelectListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.getItem(position) as ChapterBean
        dialogHelper.refreshSiblings(bean, position)
        // Collapsing each first-level chapter clears expanded and selected across its whole subtree,
        // so it must run before the clicked bean is marked selected.
        if (dialogHelper.currentChapterList.isNotEmpty()) {
            dialogHelper.currentChapterList.forEach { dialogHelper.collapseChapter(it) }
        }
        bean.selected = true
        dialogHelper.expandParents(bean)
        // Throws if onChapterSelected is null when a chapter is picked.
        dialogHelper.onChapterSelected!!.invoke(
            bean,
            bean.id,
            bean.name,
            dialogHelper.currentVersion,
            dialogHelper.textBookList,
            dialogHelper.currentChapterList
        )
        // The dialog closes after every chapter pick, even unchanged ones.
        dialogHelper.dialog.dismiss()
    }

}
