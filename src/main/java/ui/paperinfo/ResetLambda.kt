/*
 * Callback that sets the view model's subject id to 0.
 */
package ui.paperinfo

internal class ResetLambda(
    private val viewModel: PaperInfoHomeViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setSubjectId(0)
    }
}
