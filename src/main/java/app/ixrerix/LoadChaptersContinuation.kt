/*
 * Collects the repository's chapter flow for one textbook through LoadChaptersCollector.
 * LoadChaptersFinally runs when the flow completes, normally or with an error.
 */
package app.ixrerix

import kotlinx.coroutines.flow.onCompletion

class LoadChaptersContinuation(
    private val viewModel: InspectionScopeViewModel,
    private val textbookId: String,
) {
    suspend fun invokeSuspend() {
        viewModel.paperRepository.loadChapters(textbookId)
            .onCompletion {
                LoadChaptersFinally(viewModel).invoke(it)
            }
            .collect(LoadChaptersCollector(viewModel, textbookId))
    }
}
