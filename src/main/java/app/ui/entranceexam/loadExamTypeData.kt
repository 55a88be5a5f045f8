package app.ui.entranceexam

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list (repository) to the item at entranceType.
 */
suspend fun loadExamTypeData(repository: LazyListState, entranceType: Int) {
    repository.scrollToItem(entranceType)
}
