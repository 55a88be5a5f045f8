package app.ixrerix

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

/** Shows the paper structure page with the question types of the current config. */
class IxreRixBody(
    val scope: NavGraphBuilder,
    val viewModel: PaperSettingViewModel,
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry,
    ) {
        // Reading config.value here subscribes this page, so a new config recomposes it.
        IxreRixPaperStructNavPage(
            scope = scope,
            viewModel = viewModel,
            quesTypeList = viewModel.getState().config.value.quesTypes,
        )
    }
}
