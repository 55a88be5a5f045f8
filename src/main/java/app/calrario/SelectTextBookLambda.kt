/*
 * Applies a chosen textbook: it records the current version and textbook ids, reloads the chapters
 * and selects the whole textbook as the active chapter. Questions are then reloaded for the
 * textbook's id, and both dropdown flags are toggled. The saved previous ids are what
 * LoadVersionChildrenLambda restores later.
 */
package app.calrario

import androidx.compose.runtime.MutableState

import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.TextBookBean

class SelectTextBookLambda(
    private val chapterVm: IndividualChapterViewModel,
    private val vm: CalraRioViewModel,
    private val chapterExpanded: MutableState<Boolean>,
    private val textbookExpanded: MutableState<Boolean>,
) : (TextBookBean) -> Unit {
    override fun invoke(textbookItem: TextBookBean) {
        textbookItem.children = null
        chapterVm.chapterState.textbookId.value = textbookItem.id
        chapterVm.chapterState.previousVersionId.value = chapterVm.chapterState.versionId.value
        // This runs after the textbookId assignment above, so previousTextbookId holds the
        // textbook just picked, not the one before it.
        chapterVm.chapterState.previousTextbookId.value = chapterVm.chapterState.textbookId.value

        // Missing or empty children trigger a fetch with the loading flag set; otherwise a copy of
        // the children replaces the chapter list.
        if (textbookItem.children == null || textbookItem.children!!.isEmpty()) {
            chapterVm.loading = true
            chapterVm.loadChapters(chapterVm.chapterState.textbookId.value)
        } else {
            val copyChildren = ArrayList<ChapterBean>().also { it.addAll(textbookItem.children!!) }
            chapterVm.chapterState.chapters.clear()
            chapterVm.chapterState.chapters.addAll(copyChildren)
        }

        chapterExpanded.value = !chapterExpanded.value

        // The textbook is wrapped as a ChapterBean with its own id and name, so the selection and
        // the question reload use the textbook's id.
        val chapterWrapper = ChapterBean(textbookItem.id, textbookItem.name, "0", false)
        chapterVm.onChapterSelected(chapterWrapper)
        chapterVm.refreshCheckedChapters()
        vm.resetAndLoadQues(chapterWrapper.id, null, null)
        chapterVm.chapterTitle = textbookItem.name
        textbookExpanded.value = !textbookExpanded.value
    }
}
