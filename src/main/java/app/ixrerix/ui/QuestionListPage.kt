@file:JvmName("QuestionListPage")

package app.ixrerix.ui

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import app.ixrerix.IxreRixMainPage

/** The smart paper's question sheet under the name SmartPaperDetailContent calls it by: the paper detail's main page. */
@Composable
fun QuestionSheetHost(mediaPlayer: MediaPlayer) = IxreRixMainPage(mediaPlayer)
