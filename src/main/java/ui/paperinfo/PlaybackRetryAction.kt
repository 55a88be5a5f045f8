package ui.paperinfo

class PlaybackRetryAction(
    private val controller: EmptyUnitLambda,
) : () -> Unit {
    override fun invoke() {
        // Hands the controller's own changeAudioStatus to stopAudio; nothing else happens here.
        controller.stopAudio(controller.changeAudioStatus)
    }
}
