/*
 * Packs the chapter-and-knowledge selection into a result and closes the activity. The tab index
 * and the selected textbook and version go into the result Intent. The chapter and knowledge lists
 * are stored in the shared ChapterDataHolder instead of the Intent.
 */
package com.callalio.paper.activity

import android.app.Activity
import android.content.Intent
import app.compose.support.ChapterDataHolder
import java.util.ArrayList

/**
 * 章节+知识点选择结果回调
 */
internal class ChapterKnowledgeResultAction(
    private val activity: IxreRixChapterKnowledgeActivity
) : () -> Unit {
    override fun invoke() {
        val resultIntent = Intent()

        // Each list is copied into a new ArrayList, so that later adds or removals in the view
        // model's lists do not change what the holder keeps.
        val chapterList = ArrayList(activity.viewModel.chapterList)
        resultIntent.putExtra("tab_index", activity.viewModel.tabIndex.value)
        synchronized(ChapterDataHolder) {
            ChapterDataHolder.selectedChapters = chapterList
        }
        resultIntent.putExtra("selected_textbook_version", activity.viewModel.chapterState.selectedVersion.value)
        resultIntent.putExtra("selected_textbook", activity.viewModel.chapterState.selectedTextBook.value)

        val chapters = ArrayList(activity.viewModel.chapterState.chapterList)
        val knowledge = ArrayList(activity.viewModel.knowledgeViewModel.knowledgeList)
        ChapterDataHolder.setChapters(chapters)
        ChapterDataHolder.setKnowledge(knowledge)
        // setResult has to come before finish, or the caller would not receive RESULT_OK with this
        // Intent.
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
