package app.playback

import android.content.Context
import util.ARouterUtils

/** The opened page's report (ARouterUtils.submitMBigData) under the name the question detail page calls. */
object ResourceDetailTracker {
    @JvmStatic
    fun trackResourceDetailView(
        context: Context, subjectId: String?, questionId: String?, paperId: String?,
        parentId: String?, childId: String?, treeId: String?
    ) = ARouterUtils.submitMBigData(context, subjectId, questionId, paperId, parentId, childId, treeId)
}
