package listener

import android.media.MediaPlayer
import android.view.View
import com.callalio.main.dialog.QuesDetailDialog
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/**
 * The question detail dialog's play button (kind 19): the first tap prepares the question's audio and starts it,
 * later taps pause or resume it; the dialog's controls follow the player.
 */
class PlayPauseClickListener(private val dialog: QuesDetailDialog, private val kind: Int) : View.OnClickListener {
    private var preparing: MediaPlayer? = null
    override fun onClick(v: View) {
        DataAutoTrackHelper.trackViewOnClick(v)
        val player = dialog.mediaPlayer
        if (player == null) {
            dialog.mediaPlayer = MediaPlayer().apply {
                setDataSource(dialog.quesDetail.audio)
                setOnPreparedListener {
                    if (preparing === it) preparing = null
                    it.start()
                    dialog.updateAudioUi()
                }
                setOnCompletionListener { dialog.updateAudioUi() }
                preparing = this
                prepareAsync()
            }
        } else {
            if (player === preparing) return
            if (player.isPlaying) player.pause() else player.start()
            dialog.updateAudioUi()
        }
    }
}
