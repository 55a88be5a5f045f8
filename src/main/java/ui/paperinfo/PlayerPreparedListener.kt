package ui.paperinfo

import android.media.MediaPlayer

class PlayerPreparedListener(
    private val viewModel: PaperInfoMainViewModel,
) : (MediaPlayer) -> Unit {
    /**
     * duration can be read only after preparation and may be -1 when unknown. The prepared track
     * starts if its row still shows playing.
     */
    override fun invoke(player: MediaPlayer) {
        viewModel.onTrackPrepared(viewModel.changeAudioStatus, player)
    }
}
