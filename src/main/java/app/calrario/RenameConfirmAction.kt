/*
 * Stores the tapped position in renameIndex, shows the dialog, and writes the old name into
 * whichever MutableState the Ref currently holds.
 */
package app.calrario

import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState

/**
 * 打开重命名对话框：记录位置、设置标题和原名称
 */
class RenameConfirmAction(
    private val viewModel: CalraRioViewModel,
    private val showRenameDialog: MutableState<Boolean>,
    private val renameTitle: MutableState<String>,
    private val renameTarget: Ref.ObjectRef<MutableState<String>>
) : (Int, String) -> Unit {
    override fun invoke(position: Int, oldName: String) {
        viewModel.renameIndex.value = position
        showRenameDialog.value = true
        // When isLoadingMore is false the title is the paper-rename one; when true it is the
        // folder-rename one.
        renameTitle.value = if (!viewModel.isLoadingMore) "试卷重命名" else "文件夹重命名"
        renameTarget.element.value = oldName
    }
}
