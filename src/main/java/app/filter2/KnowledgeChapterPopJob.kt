package app.filter2

import OooOoo0.o00OO0O0_2
import OooOoo0.OooO0oO

/**
 * Knowledge chapter pop job
 *
 * @property viewModel
 * @property chapterId
 */
class KnowledgeChapterPopJob(private val viewModel: o00OO0O0_2, private val chapterId: Int) {
    suspend fun run() {
        // Suspends until this view model call for chapterId returns.
        viewModel.OooO0oO(chapterId)
    }
}
