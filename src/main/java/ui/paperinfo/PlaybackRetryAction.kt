/*
 * Callback that calls the controller's stopAudio with its changeAudioStatus.
 */
package ui.paperinfo

class PlaybackRetryAction(
    private val controller: PaperInfoMainViewModel,
) : () -> Unit {
    override fun invoke() {
        controller.stopAudio(controller.changeAudioStatus)
    }
}
