/*
 * When invoked, opens IxreRixPaperStructNavPage with the navigator, the view model and the
 * question types read from paperInfoState. The RouteEntry and Int arguments are ignored.
 */
package ui.paperinfo

import androidx.compose.runtime.Composer
import app.ixrerix.IxreRixPaperStructNavPage
import routing.RouteEntry
import routing.RouteNavigator

internal class QuestionTypesLambda(
    private val scope: RouteNavigator,
    private val viewModel: PaperInfoHomeViewModel
) : Function3<RouteEntry, Composer, Int, Unit> {
    override operator fun invoke(
        it: RouteEntry,
        composer: Composer,
        _unused: Int
    ) {
        IxreRixPaperStructNavPage(
            scope,
            viewModel,
            viewModel.getState().paperInfoState.value.quesTypes,
            composer, 0x248
        )
    }
}
