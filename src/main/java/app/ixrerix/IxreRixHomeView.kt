package app.ixrerix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.callalio.paper.activity.GenerateSmartAction
import com.callalio.paper.activity.IxreRixActivity
import toast.ToastUtil2

/**
 * 智能选题: the home page (IxreRixHomePage) and paper-structure page, hosted in a
 * navigation host over the activity's PaperSettingViewModel. The config and the area filter (with
 * the area the launching intent names) load once; the scope comes from the picker
 * (onGradeSelected), and 一键生成 goes to GenerateSmartAction.
 */
@Composable
fun IxreRixHomeView(
    selectedArea: String?,
    selectedAreaName: String?,
    onImagePickerClick: () -> Unit,
    onGradeSelected: () -> Unit,
) {
    val viewModel: PaperSettingViewModel = viewModel()
    val activity = LocalContext.current as IxreRixActivity
    val navController = rememberNavController()
    LaunchedEffect(Unit) {
        viewModel.initData()
        viewModel.loadAreaFilter(selectedArea)
    }
    if (viewModel.state.errorMessage.value.isNotBlank()) {
        ToastUtil2.show(viewModel.state.errorMessage.value)
        viewModel.state.errorMessage.value = ""
    }
    CompositionLocalProvider(LocalSmartNav provides navController) {
        NavHost(navController, "smart_select_home") {
            smartPaperPages(viewModel, RefreshPaperAction(viewModel, activity), GenerateSmartAction(activity))
        }
    }
}
