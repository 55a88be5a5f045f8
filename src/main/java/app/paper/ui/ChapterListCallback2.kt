/*
 * Handles the chapter-list response for ChapterSelectQuesActivity by filling the activity's
 * chapter state, then calling loadChapterTree and refreshQuestions. Each root node (pid 0) is
 * passed to getChapter and added to chapterSelectedItems. Without a chapter argument, a chapter is
 * then chosen under the first root. A null or empty payload shows the intelligent_exception
 * string, and error messages close the loading dialog before they are shown.
 */
package app.paper.ui

import android.widget.TextView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.ChapterNode

class ChapterListCallback2(private val activity: ChapterSelectQuesActivity) : BaseApiCallback() {
    override fun showToast(s: String) {
        LoadingDialogs.dismiss()
        activity.showToast(s)
    }

    override fun onSuccess(any: Any) {
        any as RetrofitBaseBean<List<ChapterNode>?>
        if (any.data != null && !any.data.isNullOrEmpty()) {
            activity.run {
                // Nodes are appended rather than replaced, so the loop below also walks any
                // entries already in chapterNodes.
                chapterNodes.addAll(any.data!!)
                for (i in chapterNodes) {
                    if (i.pid == 0) {
                        // With several roots, rootChapterId ends as the id of the last one in list
                        // order.
                        rootChapterId = i.id
                        getChapter(i)
                        chapterSelectedItems.add(i)
                    }
                }
                // Without a chapter argument, restore the chapter from the saved filter or pick the first one
                if (chapterIdArg.isNullOrEmpty()) {
                    val id = filterMap["CHAPTER_ID"]
                    // A saved CHAPTER_ID of "57" gives 57; a missing or empty one gives 0, which
                    // picks the first child of the first root.
                    val index = when {
                        id.isNullOrEmpty() -> 0
                        else -> id.toInt()
                    }
                    chapterNodes.filter { it.pid == 0 }.toList().run {
                        if (!this[0]?.children.isNullOrEmpty()) {
                            this[0].children?.get(0)?.let {
                                // The saved-id path marks the matching node click-checked but
                                // leaves selectedChapterNode and the checked state unchanged.
                                if (index != 0) {
                                    chapterId = index
                                    findViewById<TextView>(R.id.tv_chapter).text =
                                        filterMap["CHAPTER_NAME"]
                                    chapterNodes.find { node -> node.id == index }?.setClickChecked(true)
                                } else {
                                    chapterId = it.id
                                    findViewById<TextView>(R.id.tv_chapter).text =
                                        it.name
                                    it.setChecked(true)
                                    it.setClickChecked(true)
                                    selectedChapterNode = it
                                }
                            }
                        }
                    }
                }
            }
            ChapterSelectQuesActivity.loadChapterTree(activity)
            ChapterSelectQuesActivity.refreshQuestions(activity)
        } else {
            activity.showToast(activity.getString(R.string.intelligent_exception))
        }
    }
}
