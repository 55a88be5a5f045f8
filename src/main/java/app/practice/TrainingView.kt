package app.practice

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import app.obledex.knowledge.ObleDexTrainingView

/** The training page under the name ObleDexTrainingContent calls it by. */
@Composable
fun TrainingView(mediaPlayer: MediaPlayer) = ObleDexTrainingView(mediaPlayer)
