/*
 * Starts the download check for the paper's questions when the user is logged in, otherwise routes
 * to the main screen.
 */
package ui.paperinfo

import android.content.Context
import app.ixrerix.QuestionIdMapper
import com.callalio.paper.activity.DownloadCheckActivity

internal class DownloadCheckAction(
    private val viewModel: PaperInfoMainViewModel,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.isLoggedIn()) {
            // True when at least one question has non-blank audio; an empty list gives false.
            val hasAudio = viewModel.mainStatus.quesList.any { !it.audio.isNullOrBlank() }
            // Each question goes through QuestionIdMapper and the results are joined with commas,
            // with no trailing separator.
            val questionIds = viewModel.mainStatus.quesList.joinToString(
                ",",
                transform = QuestionIdMapper,
            )
            DownloadCheckActivity.start(
                context,
                "BREAKDOWN_TABLE",
                questionIds,
                hasAudio,
            )
        } else {
            viewModel.navigateToMain(context)
        }
    }
}
