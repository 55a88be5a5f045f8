/*
 * Copies the chapters from the activity's view-model chapter state into a new list and launches
 * IxreRixChapterKnowledgeActivity through chapterResult, passing the current tab, textbook
 * version, textbook, chapters and knowledge list.
 */
package com.callalio.paper.activity

import com.callalio.common.bean.kt.ChapterBean
import kotlin.jvm.internal.Lambda

internal class ChapterSelectLauncherLambda(private val activity: PaperInfoHomeActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val chapterList = ArrayList<ChapterBean>()
        chapterList.addAll(PaperInfoHomeActivity.getViewModel(activity).chapterState().chapters)
        activity.chapterResult.launch(
            IxreRixChapterKnowledgeActivity.start(activity, chapterList, activity.tabIndex, activity.textbookVersion, activity.textbook, activity.chapters, activity.knowledgeList))
    }
}
