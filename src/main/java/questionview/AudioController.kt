package questionview

import androidx.compose.runtime.Composable
import com.callalio.common.bean.kt.AudioControllerStatus

/** audio.AudioController, under the package the personal bank's list imports it from. */
@Composable
fun AudioController(status: AudioControllerStatus, playClickListener: (Boolean) -> Unit, onSeekListener: (Int) -> Unit) =
    audio.AudioController(status, playClickListener, onSeekListener)
