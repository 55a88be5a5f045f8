package ui.paperinfo

import android.media.MediaPlayer

internal class MediaDurationAction(
    private val viewModel: PaperInfoMainViewModel,
) : Function1<MediaPlayer, Unit> {
    /**
     * MediaPlayer reports duration in milliseconds, or -1 when it is unknown, and the value is
     * passed on as is. The prepared track starts if its row still shows playing.
     */
    override fun invoke(player: MediaPlayer) {
        viewModel.onTrackPrepared(viewModel.audioStatus, player)
    }
}
