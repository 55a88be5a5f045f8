package ui.paperinfo

import android.media.MediaPlayer

internal class MediaDurationAction(
    private val viewModel: PaperInfoMainViewModel,
) : Function1<MediaPlayer, Unit> {
    /**
     * MediaPlayer reports duration in milliseconds, or -1 when it is unknown, and the value is
     * passed on as is.
     */
    override fun invoke(player: MediaPlayer) {
        viewModel.setAudioDuration(viewModel.audioStatus, player.duration)
    }
}
