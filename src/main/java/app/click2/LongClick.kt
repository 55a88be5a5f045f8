package app.click2

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.playback.longClick as playbackLongClick

/** app.playback's longClick under the package the question item (QuestionItemContent) imports it from. */
fun Modifier.longClick(onLongClick: (Offset) -> Unit): Modifier = playbackLongClick(onLongClick)
