/*
 * Draws one row for a clip: a play or pause button, a slider and a minutes-and-seconds readout,
 * all taken from the status the caller passes in.
 */
package audio

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callalio.common.bean.kt.AudioControllerStatus

/** A question's audio bar: play or pause, the position (seekable) and the clip's length, as [status] gives them. */
@Composable
fun AudioController(status: AudioControllerStatus, playClickListener: (Boolean) -> Unit, onSeekListener: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // Sends the opposite of the current playing flag and changes nothing here; the label flips
        // only when the caller passes a new status.
        TextButton(onClick = { playClickListener(!status.playing) }) {
            Text(if (status.playing) "暂停" else "播放")
        }
        Slider(
            value = status.progress.toFloat(),
            onValueChange = { onSeekListener(it.toInt()) },
            valueRange = 0f..maxOf(status.duration, 1).toFloat(),
            modifier = Modifier.weight(1f),
        )
        // Times are in milliseconds and only the seconds are zero-padded: progress 75000 and
        // duration 200000 show as "1:15/3:20".
        Text("${status.progress / 60000}:%02d/${status.duration / 60000}:%02d".format(status.progress / 1000 % 60, status.duration / 1000 % 60))
    }
}
