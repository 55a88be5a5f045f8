package app.ui.entranceexam

import OooOoO0.o000OOo0

/**
 * Scrolls the list (repository) to the item at entranceType.
 */
suspend fun loadExamTypeData(repository: o000OOo0, entranceType: Int) {
    repository.scrollToItem(entranceType)
}
