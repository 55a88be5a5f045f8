/*
 * Handles a tap on a chapter. The bean goes into the selection slot for the current mode, and the
 * other modes' selections are cleared. The view model is then told of the choice and refreshes
 * checkedChapters. Questions are reloaded with those ids comma-joined into the one parameter that
 * matches the mode. isChecked is flipped at the end, so it changes on every tap.
 */
package app.calrario

import androidx.compose.runtime.MutableState
import com.callalio.common.bean.kt.ChapterBean

class ChapterSelectHandler(
    val viewModel: IndividualChapterViewModel,
    val state: CalraRioViewModel,
    val isChecked: MutableState<Boolean>
) : (ChapterBean) -> Unit {

    override fun invoke(bean: ChapterBean) {
        // 按当前 mode 记录选中的章节，并清空其他 mode 的选择
        if (viewModel.mode == 1) {
            viewModel.focusedChapter.value = bean
            viewModel.selectedChapter.value = null
            viewModel.chapterState.selectedIds.clear()
            viewModel.pendingVersion.value = null
            viewModel.textbookState.selection.clear()
        }
        else if (viewModel.mode != 0) {
            viewModel.pendingVersion.value = bean
            // A bean already in the selection leaves the selection and the title unchanged.
            // Otherwise the selection is replaced by this bean alone. Example: selection [A], tap
            // B gives [B] with B's name as title; tapping B again changes nothing.
            viewModel.textbookState.selection.any { it.id == bean.id }.let { exists ->
                if (!exists) {
                    viewModel.textbookState.selection.clear()
                    viewModel.chapterTitle = bean.name
                    viewModel.textbookState.selection.add(bean)
                }
            }
            viewModel.focusedChapter.value = null
            viewModel.versionState.selectedVersions.clear()
            viewModel.selectedChapter.value = null
            viewModel.chapterState.selectedIds.clear()
        }
        else {
            viewModel.selectedChapter.value = bean
            viewModel.focusedChapter.value = null
            viewModel.versionState.selectedVersions.clear()
            viewModel.pendingVersion.value = null
            viewModel.textbookState.selection.clear()
        }

        viewModel.onChapterSelected(bean)

        // checkedChapters is read below only after this refresh.
        viewModel.refreshCheckedChapters()

        // 只有与当前 mode 对应的参数会带上选中章节的 id
        state.resetAndLoadQues(
            chapterIds =
                if (viewModel.mode == 0)
                    viewModel.checkedChapters.joinToString(",", transform = ChapterIdTextMapper)
                else null,
            textbookIds =
                if (viewModel.mode == 1)
                    viewModel.checkedChapters.joinToString(",", transform = ChapterIdTextMapperB)
                else null,
            versionIds =
                if (viewModel.mode == 2)
                    viewModel.checkedChapters.joinToString(",", transform = ChapterIdTextMapperAlt)
                else null
        )

        isChecked.value = !isChecked.value
    }
}
