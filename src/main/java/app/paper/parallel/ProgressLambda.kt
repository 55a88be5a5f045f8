/*
 * Callback that forwards the received detail type to openPaperDetail on the view model.
 */
package app.paper.parallel

class ProgressLambda(private val viewModel: ParallelPaperViewModel) : (Int) -> Unit {
    override fun invoke(detailType: Int) {
        viewModel.openPaperDetail(detailType)
    }
}
