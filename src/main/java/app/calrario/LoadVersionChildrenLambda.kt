/*
 * Toggles the version dropdown, and on opening rebuilds the textbook list for the version last
 * confirmed. It reads the previous ids that SelectTextBookLambda stores, so reopening shows the
 * saved selection again.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class LoadVersionChildrenLambda(
    private val chapterVm: IndividualChapterViewModel,
    private val versionExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        versionExpanded.value = !versionExpanded.value
        if (versionExpanded.value) {
            // Both ids are restored before the lookup, which searches by the restored versionId;
            // closing the dropdown changes nothing else.
            chapterVm.chapterState.versionId.value = chapterVm.chapterState.previousVersionId.value
            chapterVm.chapterState.textbookId.value = chapterVm.chapterState.previousTextbookId.value

            val versionItem = chapterVm.chapterState.versions.firstOrNull { it.id == chapterVm.chapterState.versionId.value }

            chapterVm.chapterState.textbookChildren.clear()
            // If no version matches, the textbook list is left empty rather than stale.
            chapterVm.chapterState.textbookChildren.addAll(versionItem?.children ?: ArrayList())
        }
    }
}
