/*
 * Callback calling stopAudio with the view model's changeAudioStatus as its argument.
 */
package app.paper.parallel

class PlayLambda(private val viewModel: ParallelPaperViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopAudio(viewModel.changeAudioStatus)
    }
}
