/*
 * Text-change callback that stores each new title string into the view model's titleState.
 */
package ui.paperinfo

internal class TitleChangeLambda(
    private val viewModel: PaperInfoHomeViewModel
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        viewModel.getState().titleState.value = it
    }
}
