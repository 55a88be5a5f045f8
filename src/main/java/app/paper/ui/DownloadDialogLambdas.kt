/*
 * Holds two replaceable composable slots; retryLambda draws whatever cancelLambda holds at
 * composition time, by default PhotoSearchRecordView, inside ThemedContent.
 */
package app.paper.ui

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedContent
import paper.ui.photozujuan.PhotoSearchRecordView

object DownloadDialogLambdas {
    var cancelLambda: (@Composable () -> Unit)? = {
        PhotoSearchRecordView()
    }
    var retryLambda: (@Composable () -> Unit)? = {
        ThemedContent(content = cancelLambda!!)
    }
}
