package app.calrario

import androidx.compose.foundation.lazy.LazyListState

/**
 * Coroutine body that reloads the first page of papers.
 *
 * This coroutine:
 * 1. Calls pageLoader.loadPage(0, 0)
 * 2. Sets isLoading to true
 * 3. Sets pageIndex to 1 (starting page)
 * 4. Calls viewModel.loadPaperList(null, null)
 * 5. Sets pageLoading to false
 */
class LoadFirstPageCoroutine(
    private val pageLoader: LazyListState,
    private val viewModel: CalraRioViewModel
) {
    /**
     * Execute the coroutine to load the first page
     */
    suspend fun load() {
        // Runs first, with both arguments zero. The state changes below happen only after this
        // call returns.
        pageLoader.loadPage(0, 0)

        // Set loading state
        viewModel.quesStatusAll.isLoading.value = true
        // Paging restarts at 1, not 0, so the reload begins from the first page.
        viewModel.quesStatusAll.pageIndex.value = 1

        // Load paper list
        viewModel.loadPaperList(null, null)

        // Clear page loading state
        viewModel.pageLoading.value = false
    }
}
