/*
 * Forwards a playback change to the view model's updateAudioPlayback, along with the held player;
 * the AudioControllerStatus argument is not used.
 */
package app.calrario

import android.media.MediaPlayer
import com.callalio.common.bean.kt.AudioControllerStatus

class PlayerStateLambda(
    private val vm: CalraRioViewModel,
    private val player: MediaPlayer,
) : (Int, Boolean, AudioControllerStatus) -> Unit {
    override fun invoke(intValue: Int, booleanValue: Boolean, status: AudioControllerStatus) {
        vm.updateAudioPlayback(intValue, booleanValue, player)
    }
}
