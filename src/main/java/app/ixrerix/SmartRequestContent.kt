package app.ixrerix

import androidx.compose.runtime.Composable
import com.callalio.paper.bean.GenerateSmartRequestBean
import o000O.OooOO0_2
import o000O.o0Oo0oo_2

/** Shows the smart select home page for the given destination argument. */
class SmartRequestContent(
    val scope: o0Oo0oo_2,
    val viewModel: PaperSettingViewModel,
    val onRetry: () -> Unit,
    val onGenerate: (GenerateSmartRequestBean) -> Unit,
    val changedFlags: Int,
) {
    @Composable
    operator fun invoke(
        it: OooOO0_2,
    ) {
        // Button state changes go to the view model; retry and generate callbacks are passed
        // through as given.
        IxreRixHomePage(
            scope = scope,
            paperSettingViewModel = viewModel,
            onRetry = onRetry,
            onGenerate = onGenerate,
            onButtonStateChanged = ButtonStateChangedAction(viewModel)
        )
    }
}
