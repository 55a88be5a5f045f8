package app.ui.entranceexam

import OooOoO0.o000OOo0

/**
 * Delegates to the static OooO0o with the repository as first argument.
 */
suspend fun loadExamTypeData(repository: o000OOo0, entranceType: Int) {
    o000OOo0.OooO0o(repository, entranceType)
}
