package app.ixrerix

import androidx.compose.runtime.Composable
import o000O.OooOO0_2
import o000O.o0Oo0oo_2

/** Shows the paper structure page with the question types of the current config. */
class IxreRixBody(
    val scope: o0Oo0oo_2,
    val viewModel: PaperSettingViewModel,
) {
    @Composable
    operator fun invoke(
        it: OooOO0_2,
    ) {
        // Reading config.value here subscribes this page, so a new config recomposes it.
        IxreRixPaperStructNavPage(
            scope = scope,
            viewModel = viewModel,
            quesTypeList = viewModel.getState().config.value.quesTypes,
        )
    }
}
