/*
 * Shows one folder's title, a divider and its paper list, and hosts a rename dialog that the list
 * opens. The list callback stores a value in renameType, sets the dialog title and prefilled name,
 * and shows the dialog. Saving a non-empty name closes the dialog and calls renamePaper or
 * addOrUpdateFolder, chosen by viewModel.isLoadingMore, which also picks the hint and toast texts.
 * A success message from the view model appears as an icon toast until it is cleared, and the
 * paper list loads once on first composition.
 */
package app.calrario

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sobot.chat.utils.ToastUtil
import com.callalio.common.bean.kt.IndividualPaperBean
import app.compose.TitleText
import app.compose.util.ComposeUtils
import app.builder.FolderListState

@Composable
fun IndividualFolderHomeView(
    player: MediaPlayer,
    folderBean: IndividualPaperBean,
    onSelectComplete:()->Unit
) {
    // viewModel() returns the instance scoped to the current owner, so the list, dialog and toast
    // here all read and write the same state.
    val viewModel = viewModel<CalraRioViewModel>()
    val coroutineScope = rememberCoroutineScope()
    // These three values are set together by the list callback and survive recomposition, so the
    // dialog keeps its title and prefilled name while open.
    val showRenameDialog = remember { mutableStateOf(false) }
    val folderName = remember { mutableStateOf("") }
    val oldName = remember { mutableStateOf("") }
    Box(modifier = Modifier.fillMaxSize()) {
        val context = LocalContext.current
// 重命名弹框
        if (showRenameDialog.value) {
            RenameDialog(
                show = showRenameDialog,
                title = folderName.value,
                name = oldName.value,
                noRenameTip = if (viewModel.isLoadingMore) {
                    if (viewModel.renameType.value == 0) "请输入内容" else "请输文件夹名称"
                } else "请输入试卷名称",
                choiceRenameType = viewModel.renameType.value,
                cancelClick = {
                    showRenameDialog.value = false
                    viewModel.renameType.value = 0
                    oldName.value = ""
                },
                saveClick = { id, name ->
                    if (name.isEmpty()) {
                         // An empty name only shows a toast and leaves the dialog open, but a name
                         // of only spaces is not empty and is saved.
                         if(viewModel.isLoadingMore) ToastUtil.showToast(context, "请输入文件夹名称")
                        else ToastUtil.showToast(context,"试卷名称不能为空")
                    } else {
                        showRenameDialog.value=false
                        // A null id becomes 0 before either call.
                        if(!viewModel.isLoadingMore)  viewModel.renamePaper(id ?:0, name)
                        else viewModel.addOrUpdateFolder(id ?: 0, name)
                    }
                }
            )
        }
    }
    // toast
    if (viewModel.toastState.successToastWithIcon.value.isNotBlank())  {
        // toggleToast clears the message, so the check above turns false and the toast leaves on
        // the next recomposition.
        ComposeUtils.showToastWithIcon(
            toast = viewModel.toastState.successToastWithIcon.value,
            icon = 2131231140,
            toggleToast = {
                viewModel.toastState.successToastWithIcon.value = ""
            }
        )
    }

    Column {
        TitleText(folderBean.name)
        // A 0.5dp full-width light-gray line, spaced from the title by a dimension resource.
        Spacer(
            Modifier
                .padding(top = dimensionResource(id = 2131166169))
                .height(0.5.dp)
                .fillMaxWidth()
                .background(Color(0xFFF5F6F6))
        )
        Box(modifier = Modifier.fillMaxSize()) {
              IndividualPaperList(  viewModel,FolderListState.current,folderBean.id,
                {id,name->
                    viewModel.renameType.value = id
                    showRenameDialog.value = true
                    folderName.value= if(!viewModel.isLoadingMore) "试卷重命名" else "文件夹重命名"
                    oldName.value = name
              },)
        }
    }

    // Keyed on Unit, the load runs once when this composable enters composition and does not run
    // again if folderBean changes.
    LaunchedEffect(Unit){
        viewModel.loadPaperList(folderBean.id, null)
    }
}
