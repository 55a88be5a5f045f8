/*
 * Callback calling stopAudio with the view model's audioStatus as its argument.
 */
package app.paper.parallel

class ResumeLambda(private val viewModel: ParallelPaperViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopAudio(viewModel.audioStatus)
    }
}
