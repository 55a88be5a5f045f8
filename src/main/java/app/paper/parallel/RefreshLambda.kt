/*
 * Callback that triggers paper generation through the view model.
 */
package app.paper.parallel

class RefreshLambda(private val viewModel: ParallelPaperViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.generatePaper()
    }
}
