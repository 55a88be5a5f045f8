package app.filter2

import androidx.compose.foundation.pager.PagerState

/**
 * Knowledge chapter pop job
 *
 * @property viewModel
 * @property chapterId
 */
class KnowledgeChapterPopJob(private val viewModel: PagerState, private val chapterId: Int) {
    suspend fun run() {
        // Suspends until this view model call for chapterId returns.
        viewModel.animateScrollToPage(chapterId)
    }
}
