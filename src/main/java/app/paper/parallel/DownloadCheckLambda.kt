/*
 * Opens the download check screen for the parallel paper type, passing every question's id as one
 * comma-joined string and whether any question has a non-blank audio link.
 */
package app.paper.parallel

import android.content.Context
import com.callalio.paper.activity.DownloadCheckActivity
import strings.StringUtils

class DownloadCheckLambda(private val viewModel: ParallelPaperViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        // true when any question carries a non-blank audio link
        val hasAudio = viewModel.getMainStatus().quesList.firstOrNull {
            val audio = it.audio
            audio != null && !StringUtils.isBlank(audio)
        } != null
        // Ids 12 and 40 give the string "12,40".
        val questionIds = viewModel.getMainStatus().quesList.joinToString(",", transform = QuestionIdMapper)
        DownloadCheckActivity.start(context, "PARALLEL_PAPER", questionIds, hasAudio)
    }
}
