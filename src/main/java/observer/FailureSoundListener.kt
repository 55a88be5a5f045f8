package observer

import android.media.MediaPlayer
import com.callalio.common.camera.CameraToolActivity

/**
 * Ends the failure tone of one recognition id on the scan screen: the id leaves reportedIds, so
 * the tone is played once for it.
 */
class FailureSoundListener(private val activity: CameraToolActivity, private val recognitionId: String) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.reportedIds.remove(recognitionId)
    }
}
