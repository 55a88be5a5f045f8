/*
 * Wraps IxreRixHomePage as a navigation destination's content, passing through the graph builder,
 * view model and the retry and generate callbacks held by this instance.
 */
package app.ixrerix

import androidx.compose.runtime.Composable
import com.callalio.paper.bean.GenerateSmartRequestBean
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

/** Shows the smart select home page for the given destination argument. */
class SmartRequestContent(
    val scope: NavGraphBuilder,
    val viewModel: PaperSettingViewModel,
    val onRetry: () -> Unit,
    val onGenerate: (GenerateSmartRequestBean) -> Unit,
    val changedFlags: Int,
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry,
    ) {
        // Button state changes go to a new ButtonStateChangedAction bound to the same view model
        // on each composition.
        IxreRixHomePage(
            scope = scope,
            paperSettingViewModel = viewModel,
            onRetry = onRetry,
            onGenerate = onGenerate,
            onButtonStateChanged = ButtonStateChangedAction(viewModel)
        )
    }
}
