/*
 * Renders InspectionScopeSheet and gives it a ChapterKnowledgeResultAction, so that confirming a
 * selection sends the result back to this activity's caller.
 */
package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import app.ixrerix.InspectionScopeSheet

/**
 * Compose 内容块：智能选题 - 章节+知识点
 */
internal class ChapterKnowledgeComposable(
    private val activity: IxreRixChapterKnowledgeActivity
) {
    @Composable
    operator fun invoke() {
        InspectionScopeSheet(
            onResultSelected = ChapterKnowledgeResultAction(activity)
        )
    }
}
