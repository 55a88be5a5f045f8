/*
 * Zero-argument callback that asks the view model to generate the paper.
 */
package ui.paperinfo

internal class PaperInfoCallback(
    private val viewModel: PaperInfoMainViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.generatePaper()
    }
}
