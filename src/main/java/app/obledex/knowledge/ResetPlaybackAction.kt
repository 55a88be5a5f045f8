/*
 * A no-argument callback that only calls resetPlayback on the held view model.
 */
package app.obledex.knowledge

class ResetPlaybackAction(
    private val viewModel: ObleDexTrainingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetPlayback()
    }
}
