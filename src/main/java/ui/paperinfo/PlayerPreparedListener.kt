package ui.paperinfo

import android.media.MediaPlayer

class PlayerPreparedListener(
    private val viewModel: PaperInfoMainViewModel,
) : (MediaPlayer) -> Unit {
    /**
     * duration can be read only after preparation and may be -1 when unknown.
     */
    override fun invoke(player: MediaPlayer) {
        val duration = player.duration
        viewModel.setAudioDuration(viewModel.changeAudioStatus, duration)
    }
}
