package app.audio

import androidx.compose.runtime.Composable
import audio.AudioController
import com.callalio.common.bean.kt.AudioControllerStatus

/** audio.AudioController (play button and seek bar) under the name the similar-question page imports. */
@Composable
fun AudioControllerBar(status: AudioControllerStatus, playClickListener: (Boolean) -> Unit, onSeekListener: (Int) -> Unit) =
    AudioController(status, playClickListener, onSeekListener)
