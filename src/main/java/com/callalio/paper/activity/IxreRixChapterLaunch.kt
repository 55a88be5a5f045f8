/*
 * Opens the chapter and knowledge picker through the activity's chapterResult launcher. It passes
 * a new list holding the view model's current content, plus the activity's current tab, textbook
 * version, textbook and chapter selections.
 */
package com.callalio.paper.activity

import com.callalio.common.bean.kt.ChapterBean
import kotlin.jvm.internal.Lambda

class IxreRixChapterLaunch(val activity: IxreRixActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val data = ArrayList<ChapterBean>()
        data.addAll(activity.viewModel.content.value)
        activity.chapterResult.launch(
            IxreRixChapterKnowledgeActivity.newInstance(
                activity,
                data,
                activity.tabIndex,
                activity.selectedTextbookVersion,
                activity.selectedTextbook,
                activity.selectedChapters,
                activity.areaChapters
            )
        )
    }
}
